/*
 * Parcelable room-user identity; @Parcelize generates its parceling, and only userId, nickname and
 * avatar are nullable.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RoomUserIdentityBean(
    val userId: String?,
    val nickname: String?,
    val avatar: String?,
    val identityLevel: Int,
    val identityName: String,
    val broadcastAll: Boolean
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are written.
     */
    @Keep
    override fun describeContents() = 0

}
