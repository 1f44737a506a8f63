/*
 * Pairs a non-null user id with a mute flag; neither field accepts null.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSetUserSilenceMsgBean(
    val userId: String,
    val isMute: Boolean
):Parcelable
