/*
 * Carries one user's profile as sent by the server: identity, levels, balances, relations, gift
 * wall, guild and the room the user is live in. Nested types hold the parts that have their own
 * shape, including the viewer's admin and mute standing in the current room. isSelf asks
 * isCurrentUser whether userId is the logged-in user. toUpdate copies the editable fields into an
 * ImproveUserBean and fills in gaps: a missing sex becomes 2 (SEX_PRIVATE in UserSexType),
 * birthday becomes 0 and signature becomes "". avatars becomes a new mutable list, empty when
 * null. userNo and avatarFrameUrl are the only var fields.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.service.isCurrentUser
import kotlinx.parcelize.Parcelize

/**
 * 用户信息：登录返回、当前用户缓存与他人资料页共用。
 */
@Keep
@Parcelize
data class UserInfoBean(
    val userId: String? = null,
    var userNo: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    var avatarFrameUrl: String? = null,
    val profileBorderUrl: String? = null,
    val age: String? = null,
    val sex: Int? = null,
    val birthday: Long? = null,
    val signature: String? = null,
    val countryName: String? = null,
    val countryFlagUrl: String? = null,
    val level: Int? = null,
    val hostLevel: String? = null,
    val identity: Int? = null,
    val identityLevel: Int? = null,
    val vipLevel: Int? = null,
    val token: String? = null,
    val access_token: String? = null,
    val vipLv: Int? = null,
    val extend: Map<String, String>? = null,
    val isNewUser: Boolean = false,
    val isCoinsSeller: Int? = null,
    val isCanOpenVideo: Boolean? = null,
    val homePageType: Int? = null,
    val showGameTab: Boolean? = null,
    val coinBalance: Long? = null,
    val gameCoinBalance: Long? = null,
    val isFollow: Int? = null,
    val isBlack: Int? = null,
    val album: List<String>? = null,
    val avatars: List<String>? = null,
    val fanClubAvatars: List<String>? = null,
    val guardAvatars: List<String>? = null,
    val totalGameBet: String? = null,
    val totalSendGift: String? = null,
    val giftLightUpCount: Int? = null,
    val giftTotalCount: Int? = null,
    val gifts: List<UserGiftItemVO> = emptyList(),
    val userLevel: UserInfoExtraBean.UserLevelInfoVo? = null,
    val userOutfitFrame: UserInfoExtraBean.UserOutfitFrameVO? = null,
    val userVip: UserVipBean? = null,
    val userIdentity: UserInfoExtraBean.UserIdentityBean? = null,
    val medalInfo: UserInfoExtraBean.ProfileMedalInfoBean? = null,
    val userFollower: UserInfoRelationVO? = null,
    val userFollowing: UserInfoRelationVO? = null,
    val guildInfo: GuildBaseInfoVO? = null,
    val roomBaseInfoVO: RoomBaseInfoVO? = null,
    val currentUser: CurrentUserBean? = null,
) : Parcelable {

    /** Whether this is the logged-in user. */
    val isSelf: Boolean get() = isCurrentUser(userId)

    // Java callers see this as checkSelf(), because a method named isSelf() would clash with the
    // getter Kotlin makes for the isSelf property.
    @JvmName("checkSelf")
    fun isSelf(): Boolean = isSelf

    /** The editable part of the profile, for the edit page. */
    fun toUpdate(new: Boolean): ImproveUserBean = ImproveUserBean(
        nickname = nickname,
        avatar = avatar,
        avatars = avatars.orEmpty().toMutableList(),
        sex = sex ?: 2,
        birthday = birthday ?: 0,
        signature = signature ?: "",
        new = new,
    )

    /** 查看者与该用户在当前房间的关系 */
    @Keep
    @Parcelize
    data class CurrentUserBean(
        val isAdmin: Boolean? = null,
        val isMute: Boolean? = null,
    ) : Parcelable

    /** 粉丝/关注摘要 */
    @Keep
    @Parcelize
    data class UserInfoRelationVO(
        val num: String? = null,
        val list: List<UserInfoRelationItemVO>? = null,
    ) : Parcelable

    // One entry in a follower or following summary list, holding only id, nickname and avatar.
    @Keep
    @Parcelize
    data class UserInfoRelationItemVO(
        val userId: String? = null,
        val nickname: String? = null,
        val avatar: String? = null,
    ) : Parcelable

    /** 头像框 */
    @Keep
    @Parcelize
    data class UserOutfitFrameItemVO(
        val id: String? = null,
        val name: String? = null,
        val picture: String? = null,
    ) : Parcelable

    /** 礼物墙中的礼物 */
    @Keep
    @Parcelize
    data class UserGiftItemVO(
        val giftId: String? = null,
        val img: String? = null,
        val count: Int? = null,
    ) : Parcelable

    /** 所属公会 */
    @Keep
    @Parcelize
    data class GuildBaseInfoVO(
        val guildId: String? = null,
        val guildName: String? = null,
    ) : Parcelable

    /** 正在直播的房间 */
    @Keep
    @Parcelize
    data class RoomBaseInfoVO(
        val roomId: String? = null,
        val roomType: String? = null,
        val roomSubType: String? = null,
        val status: String? = null,
    ) : Parcelable
}
