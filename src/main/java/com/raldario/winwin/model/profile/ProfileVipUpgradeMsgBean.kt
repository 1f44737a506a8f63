/*
 * Parcelable VIP upgrade message with a nullable avatar, user id, number and nickname, and a
 * non-null integer VIP level.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProfileVipUpgradeMsgBean(val avatar: String?,
                               val  userId: String?,
                               val  userNo: String?,
                               val nickname: String?,
                               val vipLevel: Int): Parcelable
