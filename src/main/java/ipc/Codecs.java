package ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.identity_credentials.zzc;

/**
 * Parcel codecs of the AIDL stubs and proxies, by their names; the served play-services codecs
 * (internal.identity_credentials.zzc) do the work.
 */
public final class Codecs {
    private Codecs() {
    }

    /** Reads a presence flag, then the value: null when the writer wrote null. */
    public static Parcelable createParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return zzc.zza(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        zzc.zzb(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        zzc.zzc(parcel, value);
    }
}
