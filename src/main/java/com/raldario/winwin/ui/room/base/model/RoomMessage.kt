/*
 * Defines the closed set of live-room events as one sealed hierarchy, where each variant wraps a
 * single parsed bean or a raw JSONObject, and some also carry a Long time. Every variant exposes
 * its wrapped value through a computed payload getter. A few also expose that same object as
 * message, so both names return the identical reference. Because payload is declared on each
 * subclass rather than on RoomMessage, its type differs per variant, and a caller must narrow the
 * message, for example with a when, before reading it. The section comments split the variants
 * into general room events, HOT CHAT mic events and game-page-only jackpot events.
 */
package com.raldario.winwin.ui.room.base.model

import com.raldario.winwin.model.game.LiveRoomGameJackpotInfoBean
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean
import com.raldario.winwin.model.profile.ProfileVipUpgradeMsgBean
import com.raldario.winwin.model.profile.RoomUserIdentityBean
import com.raldario.winwin.model.room.LiveRoomEveryDayTop3AnchorBean
import com.raldario.winwin.model.room.LiveRoomGameWinBean
import com.raldario.winwin.model.room.LiveRoomGuardOpenBean
import com.raldario.winwin.model.room.LiveRoomLuckGiftWinBean
import com.raldario.winwin.model.room.LiveRoomLuckyGiftJackPotWinnerBean
import com.raldario.winwin.model.room.LiveRoomOnlineUserBean
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.LiveRoomSeatContributionChange
import com.raldario.winwin.model.room.LiveRoomSeatInvitation
import com.raldario.winwin.model.room.LiveRoomSeatPositionsBean
import com.raldario.winwin.model.room.LiveRoomSeatReleaseBean
import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import com.raldario.winwin.model.room.LiveRoomSetUserSilenceMsgBean
import com.raldario.winwin.model.room.LiveRoomTopRankBean
import com.raldario.winwin.model.room.LiveRoomTotalScoreChangeBean
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import com.raldario.winwin.model.room.LiveRoomUserLevelUpdateBean
import com.raldario.winwin.model.room.gift.LiveRoomGlobalGiftSendMsgBean
import com.raldario.winwin.model.room.pk.PkIMMessage
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage
import com.raldario.winwin.ui.room.bean.RoomRubyRevenueChangeBo
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftRequest
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTopBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData
import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages
import com.raldario.winwin.ui.room.belratra.bean.VideoMicApplyRejectedMsgBO
import com.raldario.winwin.ui.room.belratra.bean.VideoMicKickMsgBO

import org.json.JSONObject

/**
 * Being sealed, every subclass is declared here in the body, so a when over RoomMessage without an
 * else branch must list each variant and stops compiling once one is added. The base class holds
 * no state; all data lives in the data-class constructor parameters, so equals, hashCode and copy
 * are generated from exactly those. For example, two RoomSeatChange values with the same seats
 * bean but times 1000 and 1001 are unequal, while two RoomSendGift values wrapping the same bean
 * instance are equal, since that variant has no time.
 */
sealed class RoomMessage {

    // 用户加入直播间
    data class UserJoinLiveRoom(val json: JSONObject) : RoomMessage() { val payload get() = json; val message get() = json }

    // 用户在线状态变化
    data class UserOnlineChange(val onlineBean: LiveRoomOnlineUserBean, val time: Long) : RoomMessage() { val payload get() = onlineBean }

    // 用户在线状态变化 外部用户
    data class UserOnlineChangeExternal(val onlineBean: LiveRoomOnlineUserBean, val time: Long) : RoomMessage() { val payload get() = onlineBean }

    // 监听用户座位情况变化
    data class RoomSeatChange(val seats: LiveRoomSeatPositionsBean, val time: Long) : RoomMessage() { val payload get() = seats }

    // HOT CHAT连麦PK
    data class RoomHiChatBattleInfoMsg(val data: HiChatBattleInfoMsgBean, val time: Long) : RoomMessage() { val payload get() = data }

    // HOT CHAT贡献榜信息
    data class RoomHiChatBattleTopMsg(val data: HiChatBattleTopBean) : RoomMessage() { val payload get() = data; val message get() = data }

    // 打赏礼物
    data class RoomSendGift(val data: LiveRoomSendGiftBean) : RoomMessage() { val payload get() = data }
    /**
     * Wraps the same LiveRoomSendGiftBean type as RoomSendGift, so the two are told apart only by
     * their class. A when branch for one never matches the other, and code that turns a gift bean
     * into a message decides the outcome by which variant it builds.
     */
    data class RoomSendLuckGiftWin(val data: LiveRoomSendGiftBean) : RoomMessage() { val payload get() = data }

    // 监听用户守护信息打开
    data class RoomGuardOpenMsg(val data: LiveRoomGuardOpenBean) : RoomMessage() { val payload get() = data; val message get() = data }


    // 最近三天贡献榜 (每日前三)
    data class RoomEveryDayTop3AnchorMsg(val data: LiveRoomEveryDayTop3AnchorBean) : RoomMessage() { val payload get() = data; val message get() = data }

    // 有用户中了大奖
    data class RoomUserWinPrizeMsg(val json: JSONObject) : RoomMessage() { val payload get() = json; val message get() = json }

    // 监听房间用户被踢
    data class RoomUserKickout(val userInfo: LiveRoomUserInfoBean) : RoomMessage() { val payload get() = userInfo }
    /**
     * Carries the same LiveRoomPublicScreenBean type as PublicScreenMsgIM. Here both payload and
     * message return that one bean reference, so either name can be used interchangeably.
     */
    data class RoomSetAdminMsg(val data: LiveRoomPublicScreenBean) : RoomMessage() { val payload get() = data; val message get() = data }

    /**
     * 直播间消息
     * @param msg 消息内容
     */
    data class PublicScreenMsgIM(val msg: LiveRoomPublicScreenBean) : RoomMessage() { val payload get() = msg }

    // 直播间用户禁言，取消禁言
    data class RoomSetUserSilenceMsg(val data: LiveRoomSetUserSilenceMsgBean, val time: Long) : RoomMessage() { val payload get() = data }

    // 幸运礼物中奖提示，向全房间广播
    data class RoomLuckGiftWinMsg(val data: LiveRoomLuckGiftWinBean) : RoomMessage() { val payload get() = data }

    // 用户升级
    data class RoomUserLevelUpdate(val data: LiveRoomUserLevelUpdateBean, val time: Long) : RoomMessage() { val payload get() = data }

    // 新增用户身份，失去用户身份
    data class RoomUserIdentityUpgradeMsg(val data: RoomUserIdentityBean, val time: Long) : RoomMessage() { val payload get() = data }

    // 赠送全局礼物，向全房间广播
    data class RoomGlobalGiftSendMsg(val data: LiveRoomGlobalGiftSendMsgBean) : RoomMessage() { val payload get() = data }

    // 用户vip升级
    data class RoomVipUpgradeMsg(val data: ProfileVipUpgradeMsgBean, val time: Long) : RoomMessage() { val payload get() = data }

    // 超级大奖中奖者
    data class RoomLuckyGiftJackPotWinnerMsg(val data: LiveRoomLuckyGiftJackPotWinnerBean) : RoomMessage() { val payload get() = data }

    // 监听后台修改房间
    data class RoomInfoModifyMsg(val json: JSONObject) : RoomMessage() { val payload get() = json }

    // 引导下麦成功后，清空麦位贡献
    data class RoomSeatRelease(val data: LiveRoomSeatReleaseBean) : RoomMessage() { val payload get() = data }

    /**
     * Has no time parameter, so equality rests only on the wrapped LiveRoomSeatInvitation; two
     * invitations built from one bean instance compare equal and share a hash code.
     */
    data class RoomSeatInvitation(val data: LiveRoomSeatInvitation) : RoomMessage() { val payload get() = data }

    // PK结束
    data class RoomPkMsg(val data: PkIMMessage, val time: Long) : RoomMessage() { val payload get() = data }

    // PK 结束后开启团队PK
    data class RoomPkTeamMsg(val data: PkIMMessage, val time: Long) : RoomMessage() { val payload get() = data }
    /**
     * Unlike the two PK variants above, which both wrap PkIMMessage, this one wraps
     * PkInviteImMessage, so the team invite is the only PK variant whose payload has a different
     * type and needs its own handling branch.
     */
    data class RoomPkTeamInviteMsg(val data: PkInviteImMessage, val time: Long) : RoomMessage() { val payload get() = data }

    // 游戏胜利之后的消息提醒
    data class RoomGameWinMsg(val gameWinBean: LiveRoomGameWinBean) : RoomMessage() { val payload get() = gameWinBean }

    // 月星耀排行榜变化
    data class RoomMonthlyStarRankMsg(val data: LiveRoomTopRankBean, val time: Long) : RoomMessage() { val payload get() = data }

    // 周游戏币变化
    data class RoomWeeklyGameRankMsg(val data: LiveRoomTopRankBean, val time: Long) : RoomMessage() { val payload get() = data }

    // ---------------------------------------------- HOT CHAT 连麦

    // 麦位变化
    data class RoomVideoMicPositionChange(val seats: BelraTraIMMessages, val time: Long) : RoomMessage() { val payload get() = seats }

    // 邀请用户上麦
    data class RoomVideoMicInvite(val data: HiChatInviteUserData, val time: Long) : RoomMessage() { val payload get() = data }

    // 拒绝上麦
    data class RoomVideoMicApplyRejected(val data: VideoMicApplyRejectedMsgBO, val time: Long) : RoomMessage() { val payload get() = data }

    // 踢下麦
    data class RoomVideoMicKick(val data: VideoMicKickMsgBO, val time: Long) : RoomMessage() { val payload get() = data }

    // ------------------------------------------只用于游戏页面
    // 游戏奖池贡献币改变
    data class RoomGameJackpotCoinChange(val data: LiveRoomGameJackpotInfoBean, val time: Long) : RoomMessage() { val payload get() = data }

    // 游戏奖池排行榜改变
    data class RoomGameJackpotRankChange(val data: LiveRoomGameJackpotInfoBean, val time: Long) : RoomMessage() { val payload get() = data }

    // 幸运转盘改变
    data class RoomGameJackpotChange(val data: LiveRoomGameJackpotInfoBean) : RoomMessage() { val payload get() = data }

    // 奖池打开
    data class RoomGameJackpotRewards(val data: LiveRoomGameJackpotOpenBean) : RoomMessage() { val payload get() = data }

    // ------------------------------------------

    // 宝石座驾兑换成功
    data class RoomRubyRevenueChange(val data: RoomRubyRevenueChangeBo, val time: Long) : RoomMessage() { val payload get() = data }


    // 关注主播
    data class RoomFollowMsg(val json: JSONObject) : RoomMessage() { val payload get() = json; val message get() = json }


    // 直播结束
    data class LiveRoomEndedMessage(val data: Any) : RoomMessage() { val payload get() = data }


    // 调高手气金宝箱开启
    data class RoomGoldBagOpen(val json: JSONObject) : RoomMessage() { val payload get() = json }

    // 调高手气金宝箱扔出
    data class RoomGoldBagSend(val json: JSONObject) : RoomMessage() { val payload get() = json }


    // 房间Bling总数变化
    data class RoomTotalScoreChange(val data: LiveRoomTotalScoreChangeBean, val time: Long) : RoomMessage() { val payload get() = data }


    /**
     * Like the other variants that hold a raw JSONObject, its generated equals and hashCode defer
     * to JSONObject, which does not override them. Two such messages are therefore equal only when
     * they wrap the very same JSONObject instance, never when two separate objects hold the same
     * keys and values. The JSON is passed through unparsed, so whoever handles this message reads
     * its fields directly from the object.
     */
    data class RoomUserCherishInfoSyncMsg(val json: JSONObject) : RoomMessage() { val payload get() = json }

    // 抽奖礼物 -> 心跳监控
    data class RoomDrawGiftMsg(val data: DrawGiftRequest) : RoomMessage() { val payload get() = data }

    // 贡献榜变化
    data class RoomSeatContributionChange(val data: LiveRoomSeatContributionChange,val time: Long) : RoomMessage() { val payload get() = data }


}
