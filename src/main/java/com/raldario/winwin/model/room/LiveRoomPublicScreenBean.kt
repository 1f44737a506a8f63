/*
 * Holds one entry of a live room's public screen: the sender's profile fields, a text or emoji
 * message, and optional gift, reply, guard or win payloads, made Parcelable so it can travel in
 * Android Bundles.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable

import androidx.annotation.Keep

import com.raldario.winwin.model.profile.UserInfoExtraBean

import kotlinx.parcelize.Parcelize

@Keep //防止被混淆
@Parcelize
data class LiveRoomPublicScreenBean(
    var avatar: String? = null,//头像
    val avatarFrameUrl: String? = null,//头像框
    var msg: String? = null,  //消息内容
    var emojiUrl: String? = null,  //表情消息
    var nickname: String? = null,//昵称
    var sex: Int? = null,//性别
    val vipLevel: Int? = null,//VIP等级
    val identityLevel: Int? = null,//身份等级
    var isAdmin: Boolean? = false,//是否为房管
    var userId: String? = null,//用户ID
    var userNo: String? = null,//用户NO
    val level: Int? = null,//等级
    val countryFlagUrl: String? = null,//国旗
    val badges: MutableList<UserInfoExtraBean.ProfileMedalBean>? = null,
    val monthAgencyRanking: Int? = null,//月星榜排名
    //消息类型，没有默认值
    var msgType: Int,
    val winAmount: Long? = null,
    val coins: String? = null,
    val senderName: String? = null,
    val fanClub: LiveRoomInfo.CurrentUserInfo.FanClubBean? = null,
    var customReplyUserInfoBean: ReplyUserInfoBean? = null,
    var customSendGift: LiveRoomSendGiftBean? = null,
    val guardInfo: LiveRoomUserInfoBean.LiveRoomGuardInfoBean? = null,

    var guardOpenBean: LiveRoomGuardOpenBean? = null //欢迎上守
) : Parcelable
