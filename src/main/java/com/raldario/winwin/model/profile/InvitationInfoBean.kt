package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 获取邀请码信息-响应
 */
@Keep
@Parcelize
data class InvitationInfoBean(
    val inviterUserId: String,//邀请人用户UserId
    val inviteCode: String//邀请码
) : Parcelable
