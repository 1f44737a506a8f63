package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 组队邀请
 *
 */
@Keep
@Parcelize
data class BattleUserInvitationRequest(
    /**
     * 接受者用户ID
     */
    val beInviterUserId: String?,

    /**
     * 连坐标识
     */
    val oneMorePkFlag: Boolean = false
) : Parcelable
