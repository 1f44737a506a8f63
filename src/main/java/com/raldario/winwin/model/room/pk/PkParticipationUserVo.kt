/*
 * Parcelable record of one PK participant's team, score and avatars, which works out that
 * participant's result from the progress stage, the draw flag and the winning team number.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PkParticipationUserVo(val teamType: Int? = null,
                                 val teamNo: String?,
                                 val userId: String?,
                                 val userNo: String?,
                                 val nickName: String?,
                                 val coverImg: String?,
                                 val heat: String?,
                                 val pkValue: Long,
                                 val allUserAvatarUrlList: List<String>? = null,
                                 val drawFlag: Int,
                                 val winnerTeamNo: String?,
                                 val pkProgress: Int,
) : Parcelable {
    fun getPkResult(): RoomPkResult? {
        // A progress of 2 or less gives no result, so a result appears only once progress passes
        // 2.
        if (pkProgress <= 2) return null
        return when {
            // Draw is checked first, so a drawn PK reports DRAW even when winnerTeamNo is set.
            isDraw() -> {
                RoomPkResult.DRAW
            }

            !winnerTeamNo.isNullOrBlank() -> {
                // For example, winner "A" with teamNo "A" gives WIN, while teamNo "B" or null
                // gives FAIL.
                if (winnerTeamNo == teamNo) {
                    RoomPkResult.WIN
                } else {
                    RoomPkResult.FAIL
                }
            }

            else -> {
                null
            }
        }
    }
    fun isDraw(): Boolean {
        return drawFlag == 1
    }
}
