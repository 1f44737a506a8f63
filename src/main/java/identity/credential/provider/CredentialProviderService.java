/*
 * Defines the binder interface a credential provider exposes for five operations: creating a
 * credential, signalling credential state, importing and exporting credentials during device
 * setup, and reporting transfer capabilities. Each call carries a request parcelable, the calling
 * app's info and a callback binder, written in that order by Proxy and read back in that order by
 * Stub. The methods return nothing, so results can reach the sender only through the callback
 * object passed in. Stub decodes each incoming transaction, turns the callback binder into a local
 * object or a proxy, and dispatches to the abstract method; Proxy is the sending side.
 */
package identity.credential.provider;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.identitycredentials.CallingAppInfoParcelable;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest;
import com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;
import com.google.android.gms.identitycredentials.provider.IExportCredentialsCallbacks;
import com.google.android.gms.identitycredentials.provider.IImportCredentialsCallbacks;
import com.google.android.gms.identitycredentials.provider.ISignalCredentialStateCallbacks;

import ipc.BaseProxy;
import ipc.BaseStub;
import ipc.Codecs;

public interface CredentialProviderService extends IInterface {
    /**
     * The outcome can only come back through createCredentialCallbacks, as onResponse,
     * onResponseWithIntent or onError; sent under code 1.
     */
    void createCredential(@NonNull CreateCredentialRequest createCredentialRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull CreateCredentialCallbacks createCredentialCallbacks) throws RemoteException;

    void exportCredentialsToDeviceSetup(@NonNull ExportCredentialsToDeviceSetupRequest exportCredentialsToDeviceSetupRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull IExportCredentialsCallbacks exportCredentialsCallback) throws RemoteException;

    /**
     * Replies go through CredentialTransferCapabilitiesCallbacks, whose onResponse and onError are
     * two-way calls back to the sender; sent under code 5.
     */
    void getCredentialTransferCapabilities(@NonNull GetCredentialTransferCapabilitiesRequest getCredentialTransferCapabilitiesRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull CredentialTransferCapabilitiesCallbacks credentialTransferCapabilitiesCallbacks) throws RemoteException;

    void importCredentialsForDeviceSetup(@NonNull ImportCredentialsForDeviceSetupRequest importCredentialsForDeviceSetupRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull IImportCredentialsCallbacks importCredentialsCallback) throws RemoteException;

    void signalCredentialState(@NonNull SignalCredentialStateRequest signalCredentialStateRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull ISignalCredentialStateCallbacks signalCredentialStateCallback) throws RemoteException;

    public static abstract class Stub extends BaseStub implements CredentialProviderService {
        @NonNull
        public static CredentialProviderService asInterface(@NonNull IBinder iBinder) {
            // A null binder yields null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            // An in-process implementation is returned as it is, skipping parceling; a remote
            // binder is wrapped in a Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.identitycredentials.provider.ICredentialProviderService");
            if (queryLocalInterface instanceof CredentialProviderService) {
                return (CredentialProviderService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public Stub() {
            super("com.google.android.gms.identitycredentials.provider.ICredentialProviderService");
        }

        // Calls are one-way, so no reply is written.
        @Override
        public boolean dispatchTransaction(int code, @NonNull Parcel parcel, @NonNull Parcel reply, int flags) throws RemoteException {
            // Codes are 1 createCredential, 2 signalCredentialState, 3
            // importCredentialsForDeviceSetup, 4 exportCredentialsToDeviceSetup and 5
            // getCredentialTransferCapabilities; they do not follow the order the methods are
            // declared in, so a new operation needs a fresh code on both sides.
            if (code == 1) {
                CreateCredentialRequest createCredentialRequest = (CreateCredentialRequest) Codecs.createParcelable(parcel, CreateCredentialRequest.CREATOR);
                CallingAppInfoParcelable callingAppInfoParcelable = (CallingAppInfoParcelable) Codecs.createParcelable(parcel, CallingAppInfoParcelable.CREATOR);
                // The callback arrives as a raw binder; asInterface gives back the same object
                // when it is local, a Proxy when it is remote, and null when the binder is null,
                // which is then passed on unchanged.
                CreateCredentialCallbacks createCredentialCallbacks = CreateCredentialCallbacks.Stub.asInterface(parcel.readStrongBinder());
                // Checked after the last field and before the operation runs, so a reordering in
                // Proxy shows up here instead of as a misread request.
                enforceNoDataAvail(parcel);
                createCredential(createCredentialRequest, callingAppInfoParcelable, createCredentialCallbacks);
            } else if (code == 2) {
                SignalCredentialStateRequest signalCredentialStateRequest = (SignalCredentialStateRequest) Codecs.createParcelable(parcel, SignalCredentialStateRequest.CREATOR);
                CallingAppInfoParcelable callingAppInfoParcelable = (CallingAppInfoParcelable) Codecs.createParcelable(parcel, CallingAppInfoParcelable.CREATOR);
                ISignalCredentialStateCallbacks signalCredentialStateCallback = ISignalCredentialStateCallbacks.Stub.asInterface(parcel.readStrongBinder());
                enforceNoDataAvail(parcel);
                signalCredentialState(signalCredentialStateRequest, callingAppInfoParcelable, signalCredentialStateCallback);
            } else if (code == 3) {
                ImportCredentialsForDeviceSetupRequest importCredentialsForDeviceSetupRequest = (ImportCredentialsForDeviceSetupRequest) Codecs.createParcelable(parcel, ImportCredentialsForDeviceSetupRequest.CREATOR);
                CallingAppInfoParcelable callingAppInfoParcelable = (CallingAppInfoParcelable) Codecs.createParcelable(parcel, CallingAppInfoParcelable.CREATOR);
                IImportCredentialsCallbacks importCredentialsCallback = IImportCredentialsCallbacks.Stub.asInterface(parcel.readStrongBinder());
                enforceNoDataAvail(parcel);
                importCredentialsForDeviceSetup(importCredentialsForDeviceSetupRequest, callingAppInfoParcelable, importCredentialsCallback);
            } else if (code == 4) {
                ExportCredentialsToDeviceSetupRequest exportCredentialsToDeviceSetupRequest = (ExportCredentialsToDeviceSetupRequest) Codecs.createParcelable(parcel, ExportCredentialsToDeviceSetupRequest.CREATOR);
                CallingAppInfoParcelable callingAppInfoParcelable = (CallingAppInfoParcelable) Codecs.createParcelable(parcel, CallingAppInfoParcelable.CREATOR);
                IExportCredentialsCallbacks exportCredentialsCallback = IExportCredentialsCallbacks.Stub.asInterface(parcel.readStrongBinder());
                enforceNoDataAvail(parcel);
                exportCredentialsToDeviceSetup(exportCredentialsToDeviceSetupRequest, callingAppInfoParcelable, exportCredentialsCallback);
            } else if (code != 5) {
                return false;
            } else {
                GetCredentialTransferCapabilitiesRequest getCredentialTransferCapabilitiesRequest = (GetCredentialTransferCapabilitiesRequest) Codecs.createParcelable(parcel, GetCredentialTransferCapabilitiesRequest.CREATOR);
                CallingAppInfoParcelable callingAppInfoParcelable = (CallingAppInfoParcelable) Codecs.createParcelable(parcel, CallingAppInfoParcelable.CREATOR);
                CredentialTransferCapabilitiesCallbacks credentialTransferCapabilitiesCallbacks = CredentialTransferCapabilitiesCallbacks.Stub.asInterface(parcel.readStrongBinder());
                enforceNoDataAvail(parcel);
                getCredentialTransferCapabilities(getCredentialTransferCapabilitiesRequest, callingAppInfoParcelable, credentialTransferCapabilitiesCallbacks);
            }
            // Reached only by codes 1 to 5, each after its operation has been handed its
            // arguments.
            return true;
        }

        public static class Proxy extends BaseProxy implements CredentialProviderService {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.identitycredentials.provider.ICredentialProviderService");
            }

            @Override
            public void createCredential(@NonNull CreateCredentialRequest createCredentialRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull CreateCredentialCallbacks createCredentialCallbacks) throws RemoteException {
                // Field order is the contract with Stub: request, then calling app info, then the
                // callback.
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, createCredentialRequest);
                Codecs.writeParcelable(parcel, callingAppInfoParcelable);
                // Written as a strong binder rather than a parcelable, so the provider holds a
                // live reference it can call back into this process through.
                Codecs.writeStrongInterface(parcel, createCredentialCallbacks);
                // One-way: this returns once the parcel is handed off, without waiting for the
                // provider to run createCredential, so the callback may fire after this method has
                // returned.
                transactOneway(1, parcel);
            }

            @Override
            public void signalCredentialState(@NonNull SignalCredentialStateRequest signalCredentialStateRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull ISignalCredentialStateCallbacks signalCredentialStateCallback) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, signalCredentialStateRequest);
                Codecs.writeParcelable(parcel, callingAppInfoParcelable);
                Codecs.writeStrongInterface(parcel, signalCredentialStateCallback);
                // Code 2 matches the signalCredentialState branch in Stub; swapping codes here
                // would make the receiver decode the parcel as the wrong request type.
                transactOneway(2, parcel);
            }

            @Override
            public void importCredentialsForDeviceSetup(@NonNull ImportCredentialsForDeviceSetupRequest importCredentialsForDeviceSetupRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull IImportCredentialsCallbacks importCredentialsCallback) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, importCredentialsForDeviceSetupRequest);
                Codecs.writeParcelable(parcel, callingAppInfoParcelable);
                Codecs.writeStrongInterface(parcel, importCredentialsCallback);
                // Code 3 pairs with the import branch, which reads an
                // ImportCredentialsForDeviceSetupRequest first.
                transactOneway(3, parcel);
            }

            @Override
            public void exportCredentialsToDeviceSetup(@NonNull ExportCredentialsToDeviceSetupRequest exportCredentialsToDeviceSetupRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull IExportCredentialsCallbacks exportCredentialsCallback) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, exportCredentialsToDeviceSetupRequest);
                Codecs.writeParcelable(parcel, callingAppInfoParcelable);
                Codecs.writeStrongInterface(parcel, exportCredentialsCallback);
                // Code 4 pairs with the export branch, which reads an
                // ExportCredentialsToDeviceSetupRequest first.
                transactOneway(4, parcel);
            }

            @Override
            public void getCredentialTransferCapabilities(@NonNull GetCredentialTransferCapabilitiesRequest getCredentialTransferCapabilitiesRequest, @NonNull CallingAppInfoParcelable callingAppInfoParcelable, @NonNull CredentialTransferCapabilitiesCallbacks credentialTransferCapabilitiesCallbacks) throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(parcel, getCredentialTransferCapabilitiesRequest);
                Codecs.writeParcelable(parcel, callingAppInfoParcelable);
                Codecs.writeStrongInterface(parcel, credentialTransferCapabilitiesCallbacks);
                // Code 5 pairs with the final branch in Stub, which is reached only after codes 1
                // to 4 and the return-false check have been passed.
                transactOneway(5, parcel);
            }
        }
    }
}
