/*
 * Defines the binder callback that answers a transfer-capabilities query, either with a
 * CredentialTransferCapabilities value or with an error given as type and message strings. Stub
 * decodes incoming transactions, code 1 as a response and code 2 as an error, and calls the
 * matching abstract method. Proxy writes the same fields in the same order and sends them under
 * the same codes. Unlike the one-way provider call that hands this callback over, these calls get
 * a reply: the stub writes a no-exception status for every code it handles.
 */
package identity.credential.provider;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;

import ipc.BaseProxy;
import ipc.BaseStub;
import ipc.Codecs;

public interface CredentialTransferCapabilitiesCallbacks extends IInterface {
    void onError(@NonNull String errorType, @NonNull String errorMessage) throws RemoteException;

    void onResponse(@NonNull CredentialTransferCapabilities credentialTransferCapabilities) throws RemoteException;

    public static abstract class Stub extends BaseStub implements CredentialTransferCapabilitiesCallbacks {
        @NonNull
        public static CredentialTransferCapabilitiesCallbacks asInterface(@NonNull IBinder iBinder) {
            // A null binder yields null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            // An in-process implementation is returned as it is, skipping parceling; a remote
            // binder is wrapped in a Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.identitycredentials.provider.ICredentialTransferCapabilitiesCallbacks");
            if (queryLocalInterface instanceof CredentialTransferCapabilitiesCallbacks) {
                return (CredentialTransferCapabilitiesCallbacks) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public Stub() {
            super("com.google.android.gms.identitycredentials.provider.ICredentialTransferCapabilitiesCallbacks");
        }

        @Override
        public boolean dispatchTransaction(int code, @NonNull Parcel parcel, @NonNull Parcel reply, int flags) throws RemoteException {
            // Code 1 decodes a capabilities response and code 2 two error strings; any other code,
            // such as 3, returns false with the parcel untouched.
            if (code == 1) {
                CredentialTransferCapabilities credentialTransferCapabilities = (CredentialTransferCapabilities) Codecs.createParcelable(parcel, CredentialTransferCapabilities.CREATOR);
                enforceNoDataAvail(parcel);
                onResponse(credentialTransferCapabilities);
            } else if (code != 2) {
                return false;
            } else {
                String errorType = parcel.readString();
                String errorMessage = parcel.readString();
                // Checks that nothing is left unread after both strings, before onError runs.
                enforceNoDataAvail(parcel);
                onError(errorType, errorMessage);
            }
            // Reached by both handled codes, giving the sender a success status.
            reply.writeNoException();
            return true;
        }

        public static class Proxy extends BaseProxy implements CredentialTransferCapabilitiesCallbacks {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.identitycredentials.provider.ICredentialTransferCapabilitiesCallbacks");
            }

            @Override
            public void onError(@NonNull String errorType, @NonNull String errorMessage) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                // Type goes before message, matching the order Stub reads them.
                parcel.writeString(errorType);
                parcel.writeString(errorMessage);
                transactAndReadExceptionReturnVoid(2, parcel);
            }

            @Override
            public void onResponse(@NonNull CredentialTransferCapabilities credentialTransferCapabilities) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, credentialTransferCapabilities);
                transactAndReadExceptionReturnVoid(1, parcel);
            }
        }
    }
}
