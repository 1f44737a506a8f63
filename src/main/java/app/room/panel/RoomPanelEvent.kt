/*
 * Defines the closed set of events that drive the live room's panels and dialogs: requests to open
 * a panel or dialog, UI switches such as enabling ViewPager swiping, and plain commands such as
 * Dismiss, Exit and Back. Events with nothing to carry are singleton objects. Events with a
 * payload are data classes holding model beans, ids or flags. Many of those have a nullable field
 * that defaults to null, so they can be sent without arguments. The jackpot event holds a Pair
 * typed Any and Any?, so its receiver must cast both parts.
 */
package app.room.panel

import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean
import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.LiveRoomLuckyGiftJackPotWinnerBean
import com.raldario.winwin.model.room.LiveRoomSeatBean
import com.raldario.winwin.model.room.LiveRoomSeatInvitation
import com.raldario.winwin.model.room.OnlineUserInfoBean
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.model.room.external.LiveRoomExternalUserInfoBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean

/**
 * Because the class is sealed, its subtypes can only be declared in this package and module, so a
 * `when` over RoomPanelEvent can be exhaustive, and adding a subtype makes every exhaustive
 * handler fail to compile until it covers the new case. Data subtypes compare by their fields, so
 * OpenLiveRoomGoldBag("a") equals another OpenLiveRoomGoldBag("a"). OpenGiftPanel() and
 * OpenGiftPanel(null) are also equal, since the default recipient is null.
 */
sealed class RoomPanelEvent {
    // 空闲事件
    object Idle : RoomPanelEvent()

    // 打开房间游戏奖池开奖弹窗
    data class OpenRoomGameJackpotOpenDialog(val data: LiveRoomGameJackpotOpenBean) : RoomPanelEvent()

    // 展示房间游戏弹窗
    data class ShowRoomGameDialog(val gameConfig: GameConfigBean) : RoomPanelEvent()

    // 幸运礼物奖池中奖
    data class RoomLuckyGiftJackPotWinner(val data: LiveRoomLuckyGiftJackPotWinnerBean) : RoomPanelEvent()

    // 发送房间金币福袋
    data class SendLiveRoomGoldBag(val data: String? = null) : RoomPanelEvent()

    // 打开房间金币福袋
    data class OpenLiveRoomGoldBag(val goldBagId: String) : RoomPanelEvent()

    // 直播间不支持的房间类型
    data class RoomTypeNotSupport(val roomId: String?, val isStart: Boolean) : RoomPanelEvent()

    // 打开礼物面板
    data class OpenGiftPanel(val recipient: LiveRoomGiftRecipientBean? = null) : RoomPanelEvent()

    // 关闭弹窗
    object Dismiss : RoomPanelEvent()

    // 隐藏弹窗
    object Hidden : RoomPanelEvent()

    // 退出
    object Exit : RoomPanelEvent()

    // 返回
    object Back : RoomPanelEvent()

    /**
     * Carries no data, so like the other objects here it has one shared instance, and a handler
     * can match it with either == or is.
     */
    object Cancel : RoomPanelEvent()

    /**
     * Also a payload-free singleton, so an equality check against Clear comes down to an identity
     * check on that one instance.
     */
    object Clear : RoomPanelEvent()

    //    关注
    data class FollowUsers(val userId: String?,val isFollow: Int) : RoomPanelEvent()

    // 打开 Cherish 信息面板
    data class OpenCherishInfoPanel(val data: String? = null) : RoomPanelEvent()

    // 打开PK
    data class OpenLiveRoomPkPanel(val data: String? = null) : RoomPanelEvent()


    // 直播预警提示
    data class LiveWarningTipShow(
        val isLiveEnd: Boolean = false
    ) : RoomPanelEvent()

    // 打开直播间分享面板
    data class LiveRoomSharePanel(
        val roomInfo: LiveRoomInfo.RoomInfo
    ) : RoomPanelEvent()

    // 打开聊天面板
    data class OpenChatPanel(
        val reply: ReplyUserInfoBean? = null,
    ) : RoomPanelEvent()

    // 打开房间游戏面板
    data class OpenRoomGameCollectionPanel(
        val data: String? = null,
    ) : RoomPanelEvent()


    // 打开工具面板
    data class OpenToolPanel(
        val data: String? = null,
    ) : RoomPanelEvent()

    // 打开直播美颜
    data class LiveRoomBeautyPanel(
        val data: String? = null,
    ) : RoomPanelEvent()

    // 打开房间声音设置
    data class OpenRoomSoundPanel(
        val data: String? = null,
    ) : RoomPanelEvent()

    // 打开房间设置
    data class OpenRoomSetPanel(
        val data: String? = null,
    ) : RoomPanelEvent()

    // 打开用户信息面板
    data class OpenUserInfoPanel(
        val userId: String?,
    ) : RoomPanelEvent()

    // 打开房间用户列表
    data class OpenRoomUserList(
        val selectTabList: ArrayList<String>? = null,
    ) : RoomPanelEvent()

    // 打开外部用户信息面板
    data class OpenExternalUserInfoPanel(val userInfo: LiveRoomExternalUserInfoBean) : RoomPanelEvent()

    // 打开房间麦位上坐管理
    data class OpenRoomSeatManagerPanel(val seatBean: LiveRoomSeatBean) : RoomPanelEvent()

    // 打开房间麦位上坐用户选择
    data class OpenRoomSeatMicInvitePanel(val seatInvitationInfo: LiveRoomSeatInvitation?) : RoomPanelEvent()

    // 邀请用户上麦
    data class RoomSeatMicInviteUser(val inviteUserId: String) : RoomPanelEvent()

    // 邀请用户上麦
    data class RoomVideoSeatMicInviteUser(val user: OnlineUserInfoBean) : RoomPanelEvent()

    // 打开绘制礼物面板
    data class OpenDrawGiftPanel(val recipientsUsersIds: List<String>?, val giftInfo: LiveRoomCategoryGiftBean?) :
        RoomPanelEvent()

    // 守护弹窗
    data class GuardDialog(val hostUserId: String?) : RoomPanelEvent()

    // 配置viewpager是否可以滑动
    data class SetViewPagerUserInputEnabled(val enabled: Boolean) : RoomPanelEvent()

    // 发出hiChat pk邀请
    data class OpenHiChatBattleInvitation(val userBean: HiChatBattleUsersBean) : RoomPanelEvent()

    // hiChat Pk 状态
    data class HiChatBattleState(val battleInfo: HiChatBattleInfoMsgBean) : RoomPanelEvent()

    // 交由房间主 view model 处理的操作
    object MainViewModelAction : RoomPanelEvent()

    // 打开游戏奖池事件弹窗 (the game view model and the event it opened)
    data class OpenJackpotEventPanel(val data: Pair<Any, Any?>) : RoomPanelEvent()
}
