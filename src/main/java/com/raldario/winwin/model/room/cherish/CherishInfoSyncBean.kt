/*
 * Parcelable user snapshot with an int type and an optional fan-club record from LiveRoomInfo; as
 * a plain class, it compares by identity.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CherishInfoSyncBean (
    val userId: String,
    val avatar: String,
    val nickname: String,
    val type: Int,
    val fanClub:  LiveRoomInfo.CurrentUserInfo.FanClubBean?
) : Parcelable
