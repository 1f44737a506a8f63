/*
 * Parcelable jackpot draw result that holds a nullable list of winner entries, each parcelled
 * together with its nested user info.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomGameJackpotOpenBean(
    val resultList: List<LiveRoomGameJackpotOpenUser>?
) : Parcelable {
    /**
     * The win amount is a required string rather than a number; only the user info may be null.
     */
    @Keep
    @Parcelize
    data class LiveRoomGameJackpotOpenUser(
        val userInfo: LiveRoomUserInfoBean?,
        val winAmount: String
    ) : Parcelable
}
