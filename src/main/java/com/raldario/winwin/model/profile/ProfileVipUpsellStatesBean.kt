package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * VIP 状态与等级
 */
@Keep
@Parcelize
data class ProfileVipUpsellStatesBean(val vipStatus :Boolean,
                       val vipLevel :Int) :Parcelable
