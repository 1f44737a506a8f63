package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 对战胜负双方的房间信息
 */
@Keep
@Parcelize
data class HiChatBattleTopBean(
    val winnerRoomId: String?,
    val winnerNickName: String?,
    val winnerAvatar: String?,
    val loserRoomId: String?,
    val loserNickName: String?,
    val loserAvatar: String?
) : Parcelable
