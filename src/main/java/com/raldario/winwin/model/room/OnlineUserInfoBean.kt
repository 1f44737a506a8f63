/*
 * Parcelable record of one online user; only userId is non-null, and micStatus is the sole var, so
 * mic state changes in place.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OnlineUserInfoBean(
    val avatar: String?,                  // 用户头像
    val avatarFrameUrl: String?,          // 头像框
    val nickname: String?,                // 用户昵称
    val userId: String,                   // 用户ID
    val sex: Int?,                        // 用户性别
    val level: Int?,                      // 等级
    val identityLevel: Int?,              // 身份等级
    val contribution: String?,            // 贡献度
    val countryFlagUrl: String?,          // 国家旗帜 URL
    var micStatus: Int?,                  // 是否开麦
    val vipLevel: Int?,
    val medalUrls: List<String>?
) : Parcelable
