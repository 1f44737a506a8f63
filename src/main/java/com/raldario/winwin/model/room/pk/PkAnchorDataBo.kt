/*
 * Parcelable snapshot of one PK participant that can derive its own win, fail or draw outcome from
 * a PK IM message and turn itself into an invitation user entry. initPkResult overwrites the
 * mutable _pkResult in place.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PkAnchorDataBo(
    val userId: String?,
    val userNo: String?,
    val nickName: String?,
    val avatar: String?,
    val pkValue: Long?,
    val winStreakTimes: Int,
    val contributeRankList: List<PkContributeRankBo>?,
    var _pkResult: RoomPkResult?,
    val teamNo: String? = null,
) : Parcelable {

    /**
     * Team PKs compare winnerTeamNo with teamNo, and other PKs compare winnerUserId with userId. A
     * draw flag takes priority over any winner, and a blank winner leaves the result null.
     * Example: in a team PK with winnerTeamNo "2" and the default null teamNo, the result is FAIL.
     */
    fun initPkResult(pkIMMessage: PkIMMessage) {
        if (pkIMMessage.isTeam) {
            _pkResult = when {
                pkIMMessage.isDraw -> RoomPkResult.DRAW
                !pkIMMessage.winnerTeamNo.isNullOrBlank() -> {
                    if (pkIMMessage.winnerTeamNo == teamNo) {
                        RoomPkResult.WIN
                    } else {
                        RoomPkResult.FAIL
                    }
                }
                else -> null
            }
        } else {
            _pkResult = when {
                pkIMMessage.isDraw -> RoomPkResult.DRAW
                !pkIMMessage.winnerUserId.isNullOrBlank() -> {
                    if (pkIMMessage.winnerUserId == userId) {
                        RoomPkResult.WIN
                    } else {
                        RoomPkResult.FAIL
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Only userId, nickName and avatar are carried over, and both remaining arguments are passed
     * as 0.
     */
    fun getInviteUserBean(): PkInvitationUserBean {
        return PkInvitationUserBean(userId, nickName, 0, avatar, 0)
    }

}
