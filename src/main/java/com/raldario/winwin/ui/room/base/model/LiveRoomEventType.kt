/*
 * Maps the live room's numeric IM event codes to enum entries, each paired with a parser that
 * turns the event's JSON body and time into a RoomMessage. A caller looks up the entry with
 * fromCode and then runs parser().parse on the body. Most parsers use Gson to turn the whole body
 * into a model bean. A few, such as user join, prize win, room edit, follow, room end, gold bag
 * and cherish sync, pass the raw JSONObject to the message instead. Several codes share one bean
 * type, for example 102 and 103, 125 and 126, and 136 to 138.
 */
package com.raldario.winwin.ui.room.base.model

import com.raldario.base.ext.GsonExt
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
import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTopBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData
import com.raldario.winwin.ui.room.belratra.bean.VideoMicApplyRejectedMsgBO
import com.raldario.winwin.ui.room.belratra.bean.VideoMicKickMsgBO
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftRequest
import org.json.JSONObject

/** Turns an IM event's JSON body into its [RoomMessage]; null when the event has no room message. */
fun interface RoomEventParser {
    /**
     * time is passed to every parser, but only some messages keep it; the parsers for codes 1 to
     * 3, 101, 106, 108 to 114, 116, 119, 121 to 124, 128, 138, 139, 141 to 144, 146 and 147 ignore
     * it.
     */
    fun parse(json: JSONObject, time: Long): RoomMessage?
}

/**
 * The JSONObject is written back to a JSON string and read into T by the shared Gson instance;
 * reified lets T::class.java be used at runtime. When T is not written out, Kotlin infers it from
 * the message constructor's parameter. A body whose fields do not fit T makes Gson throw, and
 * nothing here catches that exception.
 */
private inline fun <reified T> JSONObject.bean(): T = GsonExt.gson.fromJson(toString(), T::class.java)

/**
 * The registry of the live room's IM event type codes (ImMessageRepository's "type" and a text
 * message's "msgType"). [type] is also the public screen item type of the line the event shows.
 * Types with no parser are public screen lines made on this side only.
 */
enum class LiveRoomEventType(
    val code: Int,
    val eventName: String,
    private val parse: RoomEventParser = RoomEventParser { _, _ -> null },
) {
    // Codes 1, 2 and 3 all build a PublicScreenMsgIM, with the bean type taken from that
    // constructor's parameter, so the three differ only in their entry and code.
    PUBLIC_SCREEN_CHAT_MSG(1, "公屏消息", RoomEventParser { j, _ -> RoomMessage.PublicScreenMsgIM(j.bean()) }),
    PUBLIC_SCREEN_CHAT_EMOJI_MSG(2, "公屏表情消息", RoomEventParser { j, _ -> RoomMessage.PublicScreenMsgIM(j.bean()) }),
    PUBLIC_SCREEN_CHAT_EXTERNAL_MSG(3, "外部公屏消息", RoomEventParser { j, _ -> RoomMessage.PublicScreenMsgIM(j.bean()) }),
    PUBLIC_SCREEN_SYSTEM_MSG(4, "系统消息"),
    PUBLIC_SCREEN_ROOM_NOTICE_MSG(5, "房间公告"),
    PUBLIC_SCREEN_CUSTOMER_SERVICE_MSG(6, "客服消息"),
    USER_JOIN_LIVE_ROOM(101, "用户加入直播间", RoomEventParser { j, _ -> RoomMessage.UserJoinLiveRoom(j) }),
    USER_ONLINE_CHANGE(102, "用户在线状态变化", RoomEventParser { j, t -> RoomMessage.UserOnlineChange(j.bean<LiveRoomOnlineUserBean>(), t) }),
    USER_ONLINE_CHANGE_EXTERNAL(103, "外部用户在线状态变化", RoomEventParser { j, t -> RoomMessage.UserOnlineChangeExternal(j.bean<LiveRoomOnlineUserBean>(), t) }),
    ROOM_SEAT_CHANGE(104, "座位变化", RoomEventParser { j, t -> RoomMessage.RoomSeatChange(j.bean<LiveRoomSeatPositionsBean>(), t) }),
    ROOM_HI_CHAT_BATTLE_INFO_MSG(105, "HOT CHAT连麦PK", RoomEventParser { j, t -> RoomMessage.RoomHiChatBattleInfoMsg(j.bean<HiChatBattleInfoMsgBean>(), t) }),
    ROOM_HI_CHAT_BATTLE_TOP_MSG(106, "HOT CHAT贡献榜", RoomEventParser { j, _ -> RoomMessage.RoomHiChatBattleTopMsg(j.bean<HiChatBattleTopBean>()) }),
    ROOM_HI_CHAT_BATTLE_MSG(107, "HOT CHAT公屏消息"),
    ROOM_SEND_GIFT_MSG(108, "打赏礼物", RoomEventParser { j, _ -> RoomMessage.RoomSendGift(j.bean<LiveRoomSendGiftBean>()) }),
    ROOM_SEND_LUCK_GIFT_WIN_MSG(109, "幸运礼物中奖", RoomEventParser { j, _ -> RoomMessage.RoomSendLuckGiftWin(j.bean<LiveRoomSendGiftBean>()) }),
    ROOM_GUARD_OPEN_MSG(110, "开通守护", RoomEventParser { j, _ -> RoomMessage.RoomGuardOpenMsg(j.bean<LiveRoomGuardOpenBean>()) }),
    ROOM_EVERY_DAY_TOP3_ANCHOR_MSG(111, "每日前三", RoomEventParser { j, _ -> RoomMessage.RoomEveryDayTop3AnchorMsg(j.bean<LiveRoomEveryDayTop3AnchorBean>()) }),
    ROOM_USER_WIN_PRIZE_MSG(112, "用户中大奖", RoomEventParser { j, _ -> RoomMessage.RoomUserWinPrizeMsg(j) }),
    ROOM_USER_KICKOUT(113, "用户被踢", RoomEventParser { j, _ -> RoomMessage.RoomUserKickout(j.bean<LiveRoomUserInfoBean>()) }),
    ROOM_SET_ADMIN_MSG(114, "设置管理员", RoomEventParser { j, _ -> RoomMessage.RoomSetAdminMsg(j.bean<LiveRoomPublicScreenBean>()) }),
    ROOM_SET_USER_SILENCE_MSG(115, "禁言", RoomEventParser { j, t -> RoomMessage.RoomSetUserSilenceMsg(j.bean<LiveRoomSetUserSilenceMsgBean>(), t) }),
    ROOM_LUCK_GIFT_WIN_MSG(116, "幸运礼物中奖广播", RoomEventParser { j, _ -> RoomMessage.RoomLuckGiftWinMsg(j.bean<LiveRoomLuckGiftWinBean>()) }),
    ROOM_USER_LEVEL_UPDATE(117, "用户升级", RoomEventParser { j, t -> RoomMessage.RoomUserLevelUpdate(j.bean<LiveRoomUserLevelUpdateBean>(), t) }),
    ROOM_USER_IDENTITY_UPGRADE_MSG(118, "用户身份变化", RoomEventParser { j, t -> RoomMessage.RoomUserIdentityUpgradeMsg(j.bean<RoomUserIdentityBean>(), t) }),
    ROOM_GLOBAL_GIFT_SEND_MSG(119, "全局礼物", RoomEventParser { j, _ -> RoomMessage.RoomGlobalGiftSendMsg(j.bean<LiveRoomGlobalGiftSendMsgBean>()) }),
    ROOM_VIP_UPGRADE_MSG(120, "VIP升级", RoomEventParser { j, t -> RoomMessage.RoomVipUpgradeMsg(j.bean<ProfileVipUpgradeMsgBean>(), t) }),
    ROOM_LUCKY_GIFT_JACKPOT_WINNER_MSG(121, "超级大奖中奖者", RoomEventParser { j, _ -> RoomMessage.RoomLuckyGiftJackPotWinnerMsg(j.bean<LiveRoomLuckyGiftJackPotWinnerBean>()) }),
    ROOM_INFO_MODIFY(122, "修改房间", RoomEventParser { j, _ -> RoomMessage.RoomInfoModifyMsg(j) }),
    ROOM_SEAT_RELEASE(123, "下麦清空贡献", RoomEventParser { j, _ -> RoomMessage.RoomSeatRelease(j.bean<LiveRoomSeatReleaseBean>()) }),
    ROOM_SEAT_INVITATION(124, "邀请上麦", RoomEventParser { j, _ -> RoomMessage.RoomSeatInvitation(j.bean<LiveRoomSeatInvitation>()) }),
    ROOM_PK_MSG(125, "PK消息", RoomEventParser { j, t -> RoomMessage.RoomPkMsg(j.bean<PkIMMessage>(), t) }),
    ROOM_PK_TEAM_MSG(126, "团队PK消息", RoomEventParser { j, t -> RoomMessage.RoomPkTeamMsg(j.bean<PkIMMessage>(), t) }),
    ROOM_PK_TEAM_INVITE_MSG(127, "团队PK邀请", RoomEventParser { j, t -> RoomMessage.RoomPkTeamInviteMsg(j.bean<PkInviteImMessage>(), t) }),
    ROOM_GAME_WIN_MSG(128, "游戏胜利", RoomEventParser { j, _ -> RoomMessage.RoomGameWinMsg(j.bean<LiveRoomGameWinBean>()) }),
    ROOM_MONTHLY_STAR_RANK_MSG(129, "月星耀排行榜", RoomEventParser { j, t -> RoomMessage.RoomMonthlyStarRankMsg(j.bean<LiveRoomTopRankBean>(), t) }),
    ROOM_WEEKLY_GAME_RANK_MSG(130, "周游戏币排行榜", RoomEventParser { j, t -> RoomMessage.RoomWeeklyGameRankMsg(j.bean<LiveRoomTopRankBean>(), t) }),
    ROOM_VIDEO_MIC_POSITION_CHANGE(131, "连麦麦位变化", RoomEventParser { j, t -> RoomMessage.RoomVideoMicPositionChange(j.bean<BelraTraIMMessages>(), t) }),
    ROOM_VIDEO_MIC_INVITE(132, "邀请连麦", RoomEventParser { j, t -> RoomMessage.RoomVideoMicInvite(j.bean<HiChatInviteUserData>(), t) }),
    ROOM_VIDEO_MIC_APPLY_REJECTED(133, "拒绝连麦", RoomEventParser { j, t -> RoomMessage.RoomVideoMicApplyRejected(j.bean<VideoMicApplyRejectedMsgBO>(), t) }),
    ROOM_VIDEO_MIC_KICK(134, "踢下连麦", RoomEventParser { j, t -> RoomMessage.RoomVideoMicKick(j.bean<VideoMicKickMsgBO>(), t) }),
    ROOM_VIDEO_MIC_APPLY(135, "申请连麦"),
    ROOM_GAME_JACKPOT_COIN_CHANGE(136, "奖池贡献币", RoomEventParser { j, t -> RoomMessage.RoomGameJackpotCoinChange(j.bean<LiveRoomGameJackpotInfoBean>(), t) }),
    ROOM_GAME_JACKPOT_RANK_CHANGE(137, "奖池排行榜", RoomEventParser { j, t -> RoomMessage.RoomGameJackpotRankChange(j.bean<LiveRoomGameJackpotInfoBean>(), t) }),
    ROOM_GAME_JACKPOT_CHANGE(138, "幸运转盘", RoomEventParser { j, _ -> RoomMessage.RoomGameJackpotChange(j.bean<LiveRoomGameJackpotInfoBean>()) }),
    ROOM_GAME_JACKPOT_REWARDS(139, "奖池打开", RoomEventParser { j, _ -> RoomMessage.RoomGameJackpotRewards(j.bean<LiveRoomGameJackpotOpenBean>()) }),
    ROOM_RUBY_REVENUE_CHANGE(140, "宝石座驾兑换", RoomEventParser { j, t -> RoomMessage.RoomRubyRevenueChange(j.bean<RoomRubyRevenueChangeBo>(), t) }),
    ROOM_FOLLOW_MSG(141, "关注主播", RoomEventParser { j, _ -> RoomMessage.RoomFollowMsg(j) }),
    LIVE_ROOM_ENDED(142, "直播结束", RoomEventParser { j, _ -> RoomMessage.LiveRoomEndedMessage(j) }),
    ROOM_GOLD_BAG_OPEN(143, "金宝箱开启", RoomEventParser { j, _ -> RoomMessage.RoomGoldBagOpen(j) }),
    ROOM_GOLD_BAG_SEND(144, "金宝箱扔出", RoomEventParser { j, _ -> RoomMessage.RoomGoldBagSend(j) }),
    ROOM_TOTAL_SCORE_CHANGE(145, "Bling总数变化", RoomEventParser { j, t -> RoomMessage.RoomTotalScoreChange(j.bean<LiveRoomTotalScoreChangeBean>(), t) }),
    ROOM_USER_CHERISH_INFO_SYNC_MSG(146, "守护团信息同步", RoomEventParser { j, _ -> RoomMessage.RoomUserCherishInfoSyncMsg(j) }),
    ROOM_DRAW_GIFT_MSG(147, "抽奖礼物", RoomEventParser { j, _ -> RoomMessage.RoomDrawGiftMsg(j.bean<DrawGiftRequest>()) }),
    ROOM_SEAT_CONTRIBUTION_CHANGE(148, "麦位贡献变化", RoomEventParser { j, t -> RoomMessage.RoomSeatContributionChange(j.bean<LiveRoomSeatContributionChange>(), t) });

    /** The public screen item type of this event's line. */
    val type: Int get() = code
    // eventId returns the same number as code and type, so any of the three can be used as the
    // key.
    val eventId: Int get() = code

    // Entries declared without a parser keep the default, which returns null. These are codes 4,
    // 5, 6, 107 and 135, so a caller must handle a null message for them.
    fun parser(): RoomEventParser = parse

    companion object {
        /**
         * This is a linear scan over the 54 entries. The codes 1 to 6 and 101 to 148 are all
         * distinct, so the first match is the only one. Examples: fromCode(108) gives
         * ROOM_SEND_GIFT_MSG, whose parser reads a LiveRoomSendGiftBean into RoomSendGift.
         * fromCode(107) gives an entry whose parser returns null. fromCode(7) or fromCode(149)
         * returns null.
         */
        fun fromCode(code: Int): LiveRoomEventType? = entries.firstOrNull { it.code == code }
    }
}
