/*
 * Holds a user's three currency balances plus VIP, identity and display flags as a Parcelable.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Balances default to 0; the two flags and the nullable beans have no defaults and must be passed.
 */
@Keep
@Parcelize
data class UserCoinBalanceBean(
    val coinBalance: Long = 0,        //用户金币余额
    val gameCoinBalance: Long = 0,    //用户游戏货币余额
    val rubyBalance: Long = 0,        //用户红宝石余额
    val showGameTab: Boolean,         //是否显示游戏标签
    val userVip: UserVipBean?,        //用户会员信息
    val userIdentity: UserInfoExtraBean.UserIdentityBean?, //用户身份信息
    val showVipDialog: Boolean,       //是否弹出会员弹窗
) : Parcelable
