package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 主播关注状态实体类
 */
@Keep
@Parcelize
data class ListAnchorAttentionBean(
    val userId: String,   //用户Id
    val attentionFlag: Boolean//关注状态
) : Parcelable
