/*
 * Turns incoming binder transactions, picked by an integer code, into calls on the callback
 * methods that subclasses implement. Codes 1 to 3 each read their arguments from the data parcel
 * in a fixed order, call exactly one callback, and then write a no-exception reply. Any other code
 * returns false.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

// Binder stub that unmarshals incoming IGmsCallbacks transactions and dispatches them.
public abstract class GmsCallbacksStub extends com.google.android.gms.internal.common.zzb implements GmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Arguments must be read in the same order the sender wrote them. For example, code 2
        // reads the status int and then a Bundle, with no binder in between, unlike codes 1 and 3.
        switch (code) {
            case 1:
                int statusCode = data.readInt();
                IBinder iBinder = data.readStrongBinder();
                Bundle bundle = (Bundle) com.google.android.gms.internal.common.zzc.zza(data, Bundle.CREATOR);
                com.google.android.gms.internal.common.zzc.zzb(data);
                onPostInitComplete(statusCode, iBinder, bundle);
                break;
            case 2:
                statusCode = data.readInt();
                bundle = (Bundle)com.google.android.gms.internal.common.zzc.zza(data, Bundle.CREATOR);
                com.google.android.gms.internal.common.zzc.zzb(data);
                onAccountValidationComplete(statusCode, bundle);
                break;
            case 3:
                statusCode = data.readInt();
                iBinder = data.readStrongBinder();
                zzk connectionInfo = (zzk) com.google.android.gms.internal.common.zzc.zza(data, zzk.CREATOR);
                com.google.android.gms.internal.common.zzc.zzb(data);
                onPostInitCompleteWithConnectionInfo(statusCode, iBinder, connectionInfo);
                break;
            // An unknown code returns false without writing anything to reply, so the transaction
            // is reported as not handled.
            default:
                return false;
        }
        // This runs only after the callback returns, so an exception thrown by a callback skips
        // this reply write.
        reply.writeNoException();

        return true;

    }
}
