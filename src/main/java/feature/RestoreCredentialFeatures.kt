package feature

import com.google.android.gms.common.Feature
import com.google.android.gms.internal.auth_blockstore.zzab

/**
 * The features a restore-credential call asks of the connected service: the served
 * play-services-auth-blockstore 16.4.0 holds them (obfuscated as zzab), the same objects its own
 * RestoreCredentialClientImpl reports.
 */
object RestoreCredentialFeatures {
    /** auth_get_restore_credential, version 1 */
    @JvmField
    val GET_CREDENTIAL: Feature = zzab.zzk

    /** auth_create_restore_credential, version 1 */
    @JvmField
    val CREATE_CREDENTIAL: Feature = zzab.zzj

    /** auth_clear_restore_credential, version 1 */
    @JvmField
    val CLEAR_CREDENTIAL: Feature = zzab.zzi
}
