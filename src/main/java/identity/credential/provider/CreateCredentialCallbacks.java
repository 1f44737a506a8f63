/*
 * Defines a binder callback through which credential-creation results travel between processes: an
 * error as two strings, a bare response, or a response with a PendingIntent. Stub takes an
 * incoming transaction, decodes its fields by transaction code and calls the matching abstract
 * method that the receiving side implements. Proxy does the reverse, packing the arguments into a
 * parcel and sending them under the same code. The parcel carries no field names, so both sides
 * must agree on code numbers and field order. Unlike the one-way provider calls that hand this
 * callback over, these calls get a reply: the stub writes a no-exception status for every code it
 * handles.
 */
package identity.credential.provider;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.identitycredentials.CreateCredentialResponse;

import ipc.BaseProxy;
import ipc.BaseStub;
import ipc.Codecs;

public interface CreateCredentialCallbacks extends IInterface {
    /**
     * Sent as two plain strings, type first and then message, under transaction code 2.
     */
    void onError(@NonNull String errorType, @NonNull String errorMessage) throws RemoteException;

    void onResponse(@NonNull CreateCredentialResponse createCredentialResponse) throws RemoteException;

    /**
     * Success path that also hands over a PendingIntent, under code 3, with the response written
     * before the intent.
     */
    void onResponseWithIntent(@NonNull CreateCredentialResponse createCredentialResponse, @NonNull PendingIntent pendingIntent) throws RemoteException;

    public static abstract class Stub extends BaseStub implements CreateCredentialCallbacks {
        @NonNull
        public static CreateCredentialCallbacks asInterface(@NonNull IBinder iBinder) {
            // A null binder yields null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            // When the binder lives in this process and its local interface already implements
            // this type, that object is returned directly and calls skip parceling; otherwise a
            // Proxy wraps the remote binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.identitycredentials.provider.ICreateCredentialCallbacks");
            if (queryLocalInterface instanceof CreateCredentialCallbacks) {
                return (CreateCredentialCallbacks) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public Stub() {
            super("com.google.android.gms.identitycredentials.provider.ICreateCredentialCallbacks");
        }

        @Override
        public boolean dispatchTransaction(int code, @NonNull Parcel parcel, @NonNull Parcel reply, int flags) throws RemoteException {
            // Codes map as 1 to onResponse, 2 to onError and 3 to onResponseWithIntent; any other
            // code, for example 4, fails all three checks and returns false with nothing read or
            // written.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        return false;
                    }
                    CreateCredentialResponse createCredentialResponse = (CreateCredentialResponse) Codecs.createParcelable(parcel, CreateCredentialResponse.CREATOR);
                    PendingIntent pendingIntent = (PendingIntent) Codecs.createParcelable(parcel, PendingIntent.CREATOR);
                    // Runs after the last field is read and before the callback, checking that no
                    // unread data is left, so the read order must match exactly what Proxy wrote.
                    enforceNoDataAvail(parcel);
                    onResponseWithIntent(createCredentialResponse, pendingIntent);
                } else {
                    String errorType = parcel.readString();
                    String errorMessage = parcel.readString();
                    enforceNoDataAvail(parcel);
                    onError(errorType, errorMessage);
                }
            } else {
                CreateCredentialResponse createCredentialResponse = (CreateCredentialResponse) Codecs.createParcelable(parcel, CreateCredentialResponse.CREATOR);
                enforceNoDataAvail(parcel);
                onResponse(createCredentialResponse);
            }
            // Reached by all three handled codes, giving the sender a success status.
            reply.writeNoException();
            return true;
        }

        public static class Proxy extends BaseProxy implements CreateCredentialCallbacks {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.identitycredentials.provider.ICreateCredentialCallbacks");
            }

            @Override
            public void onError(@NonNull String errorType, @NonNull String errorMessage) throws RemoteException {
                // Strings go in the same order the stub reads them, type before message.
                Parcel parcel = obtainAndWriteInterfaceToken();
                parcel.writeString(errorType);
                parcel.writeString(errorMessage);
                transactAndReadExceptionReturnVoid(2, parcel);
            }

            @Override
            public void onResponse(@NonNull CreateCredentialResponse createCredentialResponse) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, createCredentialResponse);
                transactAndReadExceptionReturnVoid(1, parcel);
            }

            @Override
            public void onResponseWithIntent(@NonNull CreateCredentialResponse createCredentialResponse, @NonNull PendingIntent pendingIntent) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, createCredentialResponse);
                Codecs.writeParcelable(parcel, pendingIntent);
                transactAndReadExceptionReturnVoid(3, parcel);
            }
        }
    }
}
