package com.raldario.winwin.model.room

import android.os.Parcelable

import androidx.annotation.Keep

import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.model.room.pk.PkIMMessage
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean

import kotlinx.parcelize.Parcelize

/**
 * 直播间信息
 */
@Keep
@Parcelize
data class LiveRoomInfo(
    var room: RoomInfo?,                 /// 房间信息
    val ownerInfo: OwnerInfo?,           /// 房主信息
    val game: GameConfigBean?,           /// 游戏信息
    val currentUser: CurrentUserInfo?,   /// 当前用户信息
    val pkTeamInviteInfoBo: PkIMMessage?,    // 邀请PK队信息
    val pkTeamVo: PkInviteImMessage?,    // 当前pk队信息
    var source: String?, // 来源
    var teamFightInviteInfoBo: HiChatBattleInfoMsgBean?  // HiChat 房间对战相关信息
): Parcelable {

    /**
     * 房间类型
     */
    val roomType: RoomType?
        get() = room?.roomKind

    /**
     * 房间屏幕方向
     */
    val orientation: Int?
        get() = roomType?.orientation

    /**
     * 房间信息
     * @param coverUrl 封面图
     * @param roomId 房间ID
     * @param announcement 房间公告
     * @param gameId 正在玩的游戏id
     * @param roomType 房间类型
     * @param roomSubType 房间子类型
     * @param thirdRoomId 三方room id
     * @param roomTopic 房间标题
     * @param rubyRevenue 当前收益
     * @param sysMsg 系统通知
     * @param title 标题数据
     * @param csGuideContent 客服指引
     * @param totalBetCoin 对战总钻
     * @param totalGiftCoin 礼物总钻
     * @param liveRecordId 记录pk cp主题值
     * @property monthRank 月排名（对战）
     * @property weeklyGameRank 周排名
     */
    @Keep
    @Parcelize
    data class RoomInfo(
        var roomId: String?,
        val thirdRoomId: String?,
        var gameId: String?,
        var roomTopic: String?, // 房间标题
        val title: String?,
        var coverUrl: String?,
        val announcement: String?, // 公告
        val sysMsg: String?,
        val csGuideContent: String?,
        val roomType: String?,
        val roomSubType: String?,
        val rubyRevenue: String?,
        val isLocked: Int?,
        val totalBetCoin: String?,
        val totalGiftCoin: String?,
        val liveRecordId: String?,
        val monthRank: Int?,
        val weeklyGameRank: Int?,
        val showWidgetFlag: Boolean?,
        val hiChatShareInfo: RevenueShareInfoBean?,
        val gameNumber: String? = null,
        val gameStatus: Int? = null,
        val firstRankScore: Long? = null,
        val secondRankScore: Long? = null,
    ): Parcelable {
        /**
         * Rebuilt from roomType and roomSubType on every access rather than stored, so it is not
         * written into the parcel and always matches those two strings. The outer roomType and
         * orientation read through this, so both are null whenever room is null.
         */
        val roomKind: RoomType?
            get() = RoomType.Companion.create(roomType, roomSubType)
    }



    /**
     * 房主信息
     * @param avatarFrameUrl 头像框
     */
    @Keep
    @Parcelize
    data class OwnerInfo(
        val userId: String?,
        val thirdUserId: String?, // 三方账户id
        var userNo: String?,
        val thirdUserNo: String?, // 三方账户no
        val nickname: String?,
        val avatar: String?,
        val avatarFrameUrl: String?,
        val hostLevelIcon: String?, // 主持人等级
        val identityLevel: Int? = null, // 主播身份等级
    ): Parcelable


    /**
     * The 1/0 Int flags (isFollow, isClubJoin, isGiftSelf) are kept as nullable Ints, so callers
     * compare against 1 instead of treating them as booleans. userTicket has no default, so every
     * construction must pass it even though it may be null.
     */
    @Keep
    @Parcelize
    data class CurrentUserInfo(
        val avatar: String?,// 头像
        val avatarFrameUrl: String?, // 头像框
        val countryFlagUrl: String?, // 国家图片
        val nickname: String?, // 昵称
        val sex: Int?,
        val userId: String?, // 用户id
        val userNo: String?,
        val level: String?, // 等级
        val userRole: String?, // 用户角色
        val isFollow: Int?, //是否关注过Host 1 是 0否
        val isClubJoin: Int?, // 是否加入过Host的后援团 1是 0否
        val fanClub: FanClubBean?, // 后援团
        val isGiftSelf: Int?, // 是否允许送礼物给自己 1 是 0否
        val isMute: Boolean?, //是否被禁言
        var vipLevel: Int?, //用户VIP等级
        val badges: List<UserInfoExtraBean.ProfileMedalBean>? = null, //　当前用户佩戴勋章
        val monthAgencyRanking: Int? = null,
        val identityLevel: Int? = null,
        val guardInfo: LiveRoomUserInfoBean.LiveRoomGuardInfoBean? = null,
        val userTicket: String?,
        val vipLv: Int? = null,
        val giftGiver: String? = null, // 贵族光环尾巴
        val headPicture: String? = null,
        val userStatus: Int? = null,
    ): Parcelable {
        /**
         * Only exactly 1 allows gifting to oneself; null, 0 or any other value is treated as not
         * allowed.
         */
        fun canGiveSelfGift() = isGiftSelf == 1
        /**
         * Unlike the other beans, clubName and level are non-null, so both must be supplied to
         * build one.
         */
        @Keep
        @Parcelize
        data class FanClubBean(
            val clubName: String,
            val level: Int
        ): Parcelable
    }

}
