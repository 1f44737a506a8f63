/*
 * Four parcelable role variants, each carrying nullable ids; Audience holds both a self id and a
 * target id, and @Parcelize generates their Parcel code.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BelraTraMaiBitRole(
) : Parcelable {
    @Parcelize
    data class Self(val selfId: String?) : BelraTraMaiBitRole()

    @Parcelize
    data class Host(val hostId: String?) : BelraTraMaiBitRole()

    @Parcelize
    data class Admin(val targetId: String?) : BelraTraMaiBitRole()

    @Parcelize
    data class Audience(val selfId: String?, val targetId: String?) : BelraTraMaiBitRole()
}
