/*
 * Defines the client-side binder interface for asking a remote identity-credential service to get,
 * create, register, import, signal or clear credentials and related registry data. Only the
 * sending side does work: Proxy writes each call's arguments into a parcel and sends it, while
 * Stub offers asInterface for wrapping a binder but does not handle incoming calls. Every method
 * has the same shape, with an IIdentityCredentialCallbacks binder first, then the request
 * parcelable, then ApiMetadata, and results come back through that callback rather than as a
 * return value. Calls go through transactAndReadExceptionReturnVoid rather than a one-way send.
 */
package identity.credential.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.identitycredentials.ClearCreationOptionsRequest;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.ClearRegistryRequest;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsRequest;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsRequest;
import com.google.android.gms.identitycredentials.RegisterExportRequest;
import com.google.android.gms.identitycredentials.RegistrationRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks;

import ipc.BaseProxy;
import ipc.BaseStub;
import ipc.Codecs;

public interface IdentityCredentialService extends IInterface {
    void signalCredentialState(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull SignalCredentialStateRequest signalCredentialStateRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void clearCreationOptions(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ClearCreationOptionsRequest clearCreationOptionsRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void createCredential(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull CreateCredentialRequest createCredentialRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void registerCreationOptions(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull RegisterCreationOptionsRequest registerCreationOptionsRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void getCredential(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull GetCredentialRequest getCredentialRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void importCredentials(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ImportCredentialsRequest importCredentialsRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void clearCredentialState(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ClearCredentialStateRequest clearCredentialStateRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void register(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull RegistrationRequest registrationRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void registerExport(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull RegisterExportRequest registerExportRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    void clearRegistry(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ClearRegistryRequest clearRegistryRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException;

    public static abstract class Stub extends BaseStub implements IdentityCredentialService {
        @NonNull
        public static IdentityCredentialService asInterface(@NonNull IBinder binder) {
            // A null binder yields null rather than a Proxy.
            if (binder == null) {
                return null;
            }
            // Returns the local object directly when the binder is in-process and implements this
            // interface; otherwise wraps it in a Proxy, which is the usual case for a remote
            // service.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            if (queryLocalInterface instanceof IdentityCredentialService) {
                return (IdentityCredentialService) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        // Incoming transactions are not served by this stub.
        @Override
        public boolean dispatchTransaction(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
            // throw null raises a NullPointerException for any incoming code.
            throw null;
        }

        /**
         * Protected, so instances come only from subclasses.
         */
        protected Stub() {
            super(null);
        }

        /**
         * Transaction codes per method are getCredential 1, register 2, clearRegistry 3,
         * importCredentials 4, registerExport 5, createCredential 6, registerCreationOptions 8,
         * clearCredentialState 9, signalCredentialState 10 and clearCreationOptions 15; the
         * receiving service chooses the operation by these numbers, so none may be changed or
         * reused.
         */
        public static class Proxy extends BaseProxy implements IdentityCredentialService {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            }

            @Override
            public void clearCreationOptions(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ClearCreationOptionsRequest clearCreationOptionsRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                // Arguments follow whatever obtainAndWriteInterfaceToken has already written, in
                // the fixed order callback, request, metadata that every method here shares.
                Parcel parcel = obtainAndWriteInterfaceToken();
                // The callback goes as a strong binder so the service can later call back into
                // this process with the result.
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, clearCreationOptionsRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                // Code 15 selects clear-creation-options on the receiving side.
                transactAndReadExceptionReturnVoid(15, parcel);
            }

            @Override
            public void clearCredentialState(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ClearCredentialStateRequest clearCredentialStateRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, clearCredentialStateRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                transactAndReadExceptionReturnVoid(9, parcel);
            }

            @Override
            public void clearRegistry(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ClearRegistryRequest clearRegistryRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, clearRegistryRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                // Code 3; clearRegistry, clearCredentialState and clearCreationOptions are three
                // separate transactions with their own request types.
                transactAndReadExceptionReturnVoid(3, parcel);
            }

            @Override
            public void createCredential(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull CreateCredentialRequest createCredentialRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, createCredentialRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                // Code 6; this client-facing createCredential differs from
                // CredentialProviderService.createCredential, which uses code 1, puts the request
                // first and the callback last, and sends one-way.
                transactAndReadExceptionReturnVoid(6, parcel);
            }

            @Override
            public void getCredential(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull GetCredentialRequest getCredentialRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, getCredentialRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                // Code 1; here the callback comes first in the parcel, unlike the provider
                // interface, where it comes last.
                transactAndReadExceptionReturnVoid(1, parcel);
            }

            @Override
            public void importCredentials(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull ImportCredentialsRequest importCredentialsRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, importCredentialsRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                // Code 4; importCredentials carries an ImportCredentialsRequest, a different type
                // from the ImportCredentialsForDeviceSetupRequest that the provider interface
                // carries.
                transactAndReadExceptionReturnVoid(4, parcel);
            }

            @Override
            public void register(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull RegistrationRequest registrationRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, registrationRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                transactAndReadExceptionReturnVoid(2, parcel);
            }

            @Override
            public void registerCreationOptions(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull RegisterCreationOptionsRequest registerCreationOptionsRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, registerCreationOptionsRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                // Code 8, while clearCreationOptions uses 15, so the register and clear calls for
                // creation options are distinct transactions.
                transactAndReadExceptionReturnVoid(8, parcel);
            }

            @Override
            public void registerExport(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull RegisterExportRequest registerExportRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, registerExportRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                transactAndReadExceptionReturnVoid(5, parcel);
            }

            @Override
            public void signalCredentialState(@NonNull IIdentityCredentialCallbacks identityCredentialCallback, @NonNull SignalCredentialStateRequest signalCredentialStateRequest, @NonNull ApiMetadata apiMetadata) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeStrongInterface(parcel, identityCredentialCallback);
                Codecs.writeParcelable(parcel, signalCredentialStateRequest);
                Codecs.writeParcelable(parcel, apiMetadata);
                // Code 10; like the provider's signalCredentialState it sends a
                // SignalCredentialStateRequest, but through the reply-reading path and with
                // ApiMetadata in place of calling-app info.
                transactAndReadExceptionReturnVoid(10, parcel);
            }
        }
    }
}
