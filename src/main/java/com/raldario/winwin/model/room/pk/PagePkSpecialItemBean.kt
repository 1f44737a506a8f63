/*
 * Wraps one record's participant list, read by position as red (index 0) and blue (index 1).
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PagePkSpecialItemBean(
    //[ {0=PkParticipationUserVo1, 1=PkParticipationUserVo2} ]
    val pkParticipationUserList: List<PkParticipationUserVo>? = null
) : Parcelable {
    /**
     * A null list or a missing index gives null instead of throwing.
     */
    fun getRed() = pkParticipationUserList?.getOrNull(0)
    fun getBlue() = pkParticipationUserList?.getOrNull(1)
}
