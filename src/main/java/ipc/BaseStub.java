package ipc;

/**
 * Service side of an AIDL interface: the served play-services base stub (obfuscated there as
 * internal.identity_credentials.zzb) checks the interface token and hands each call to
 * dispatchTransaction.
 */
public class BaseStub extends com.google.android.gms.internal.identity_credentials.zzb {
    protected BaseStub(String descriptor) {
        super(descriptor);
    }
}
