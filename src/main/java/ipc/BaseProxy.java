package ipc;

import android.os.IBinder;

/**
 * Client side of an AIDL interface: the served play-services base proxy (obfuscated there as
 * internal.identity_credentials.zza) writes the interface token and runs the transactions.
 */
public class BaseProxy extends com.google.android.gms.internal.identity_credentials.zza {
    protected BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
