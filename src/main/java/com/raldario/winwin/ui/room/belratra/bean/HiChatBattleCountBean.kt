/*
 * Parcelable holder for the team-fight count as display text, which may be null.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HiChatBattleCountBean(
    /**
     * 次数展示
     */
    val teamFightCount: String?,
) : Parcelable
