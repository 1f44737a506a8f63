/*
 * Wraps a list of user summaries so the whole list travels between Android components as one
 * Parcelable.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The users list itself is non-null, though it may be empty.
 */
@Keep
@Parcelize
data class UserInfoListBean(
    val users: List<UserInfoBean>,  //用户列表
) : Parcelable {
    /**
     * Every field is nullable; only relation and level are var, so only they can change after
     * construction.
     */
    @Keep
    @Parcelize
    data class UserInfoBean(
        val userId: String?,  //用户id
        val userNo: String?,  //用户账号
        val nickname: String?,  //昵称
        val avatar: String?,  //用户头像路径
        val avatarFrameUrl: String?, //用户头像框
        val age: String?,  //年龄
        val sex: Int?,  //性别
        var relation: String?, //用户关系
        var level: Int?,       //用户等级
        val identityLevel: Int?, //用户身份等级
        val countryFlagUrl: String?, //用户国家国旗
        val vipLevel: Int?,        //用户vip等级
        val medalUrls: List<String>?, //用户勋章列表
    ) : Parcelable
}
