/*
 * Declares three callbacks that each take an int status code with a binder, bundle or connection
 * info as payload. Each may throw RemoteException, so implementations can receive results relayed
 * over a binder.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

// The IGmsCallbacks calls that GmsCallbacksStub dispatches (zzk is basement 18.5.0's ConnectionInfo).
public interface GmsCallbacks {
    void onPostInitComplete(int statusCode, IBinder iBinder, Bundle bundle) throws RemoteException;

    void onAccountValidationComplete(int statusCode, Bundle bundle) throws RemoteException;

    void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder iBinder, zzk connectionInfo) throws RemoteException;
}
