/*
 * Shows a two-team battle overlay in a live room and keeps it in step with battle messages from
 * the view models. bindViewModels waits until the view is attached to a window, then launches two
 * collectors in the view tree's lifecycle scope. One collector shifts the scoreboard when the gift
 * panel opens or hides. The other turns each battle message into panel events, public-screen
 * messages, scoreboard updates and animations. Every update goes through setBattleInfo, which
 * shows the view, redraws both teams with this room's side first and resyncs a local countdown
 * against the server's remaining time. The countdown, the delayed hide after a finish and both
 * collectors are job fields, and they are cancelled on detach together with the view-model
 * references.
 */
package com.raldario.winwin.ui.room.belratra.battle.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.belratra.battle.orderAnchorsByUserId
import app.room.panel.RoomPanelEvent
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.blankj.utilcode.util.Utils
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.loadBitmapSync
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleViewBinding
import com.raldario.winwin.helper.SoundEffectPlayer
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.model.live.SpecialAnimBean
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatBattleRewardDialogFragment
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleMessageType
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleProgressType
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LiveRoomHiChatBattleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        /**
         * The rolling frame and end countdown appear only for ticks from 1 to 30 inclusive. For
         * example, a tick of 31 shows nothing and a tick of 30 shows both.
         */
        const val COUNTDOWN_WINDOW_SECONDS = 30L
        /**
         * A running countdown is restarted only when local and server values differ by more than
         * this. Local 50 with server 54 gives a gap of 4, so the countdown restarts; server 53
         * gives a gap of 3, so the local timer keeps going.
         */
        const val SYNC_TOLERANCE_SECONDS = 3L
        /**
         * onBattleStart cancels this pending hide, so a new battle that arrives within the delay
         * is not hidden by the previous battle's finish.
         */
        const val FINISH_DELAY_MILLIS = 8000L
    }

    private val binding = LiveRoomHiChatBattleViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var belraTraViewModel: LiveRoomBelraTraViewModel? = null
    private var mainViewModel: LiveRoomManViewModel? = null
    private var publicScreenViewModel: LiveRoomPublicScreenViewModel? = null
    private var countdownJob: Job? = null
    private var finishJob: Job? = null
    private var appEventsJob: Job? = null
    private var battleFlowJob: Job? = null
    /**
     * Holds the last value shown, in the same unit as the server's remainTime, because
     * syncCountdown compares the two directly. The cancel paths reset it to -1; onFinish sets it
     * to 0.
     */
    private var remainingTime: Long = -1L

    /**
     * The view models are only stored here, while the image load and collectors wait for
     * attachment. If no lifecycle owner is found, the safe calls skip every launch and nothing is
     * observed.
     */
    fun bindViewModels(
        mainViewModel: LiveRoomManViewModel,
        belraTraViewModel: LiveRoomBelraTraViewModel,
        publicScreenViewModel: LiveRoomPublicScreenViewModel,
    ) {
        this.mainViewModel = mainViewModel
        this.belraTraViewModel = belraTraViewModel
        this.publicScreenViewModel = publicScreenViewModel
        if (isAttachedToWindow) {
            binding.countdownRolling.let {
                // Coil loads the animated rolling drawable into countdownRolling ahead of time;
                // the view stays hidden until the countdown window opens.
                SingletonImageLoader.get(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(R.drawable.live_room_hi_chat_battle_countdown_rolling_anim)
                        .target(it)
                        .build(),
                )
            }
            observeViewModels()

            bindScoreboardListeners()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so the setup runs only once per
                    // bindViewModels call even if the view is attached again later.
                    removeOnAttachStateChangeListener(this)
                    binding.countdownRolling.let {
                        SingletonImageLoader.get(it.context).enqueue(
                            ImageRequest.Builder(it.context)
                                .data(R.drawable.live_room_hi_chat_battle_countdown_rolling_anim)
                                .target(it)
                                .build(),
                        )
                    }
                    observeViewModels()

                    bindScoreboardListeners()
                }

                override fun onViewDetachedFromWindow(v: View) { /* no-op */
                }
            })
        }
    }

    /**
     * 销毁时置空引用，并取消倒计时任务。
     */
    override fun onDetachedFromWindow() {
        // The view-model fields are nulled here, so bindViewModels must be called again after a
        // re-attach. Running collectors are cancelled here as well.
        super.onDetachedFromWindow()
        appEventsJob?.cancel()
        appEventsJob = null
        battleFlowJob?.cancel()
        battleFlowJob = null
        belraTraViewModel = null
        mainViewModel = null
        publicScreenViewModel = null
        // This also resets remainingTime to -1, so the first syncCountdown after binding again
        // always starts a fresh timer.
        cancelCountdownJobs()
    }

    /**
     * 取消倒数与结束延迟任务，并重置剩余时间。
     */
    private fun cancelCountdownJobs() {
        countdownJob?.cancel()
        countdownJob = null
        finishJob?.cancel()
        finishJob = null
        // The sentinel -1 keeps a later comparison with any non-negative server value from looking
        // in sync.
        remainingTime = -1L
    }

    /**
     * 监听高斩赛事件
     */
    private fun observeViewModels() {
        // The lambdas given with OpenGiftPanel and Hidden move and restore the scoreboard, and the
        // empty collect() is what drives the chain.
        appEventsJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            mainViewModel?.appEvents
                ?.filterInstance(RoomPanelEvent.OpenGiftPanel::class) {
                    //根据scoreboard的位置和y轴计算scoreboard的Y轴
                    //记录当前scoreboard的位置
                    val location = IntArray(2)
                    binding.scoreboard.getLocationOnScreen(location)
                    val screenHeight = AutoSizeHelper.getScreenMaxSide()
                    val offset = location[1] + binding.scoreboard.height - (screenHeight - dpToPxInt(367))
                    // When the scoreboard already sits above the line, its current translation is
                    // left unchanged.
                    if (offset > 0) {
                        binding.scoreboard.translationY = -offset.toFloat() - dpToPxInt(5)
                    }
                }?.filterInstance(RoomPanelEvent.Hidden::class) {
                    //恢复之前scoreboard的位置
                    binding.scoreboard.translationY = 0f
                }?.collect()
        }
        battleFlowJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            belraTraViewModel?.liveRoomViewModel?.hiChatBattleFlow?.collect { messageBean ->
                when (messageBean.getMessageTypeEnum()) {
                    // Invite, cancel and refuse messages never change this view. They are
                    // forwarded to the panel only on the streamer side.
                    HiChatBattleMessageType.TEAM_FIGHT_INVITE_MSG,
                    HiChatBattleMessageType.TEAM_FIGHT_CANCEL_INVITE_MSG,
                    HiChatBattleMessageType.TEAM_FIGHT_REFUSE_INVITE_MSG,
                    -> {
                        //更新面板上高斩赛的数据
                        if (belraTraViewModel?.liveRoomViewModel?.isStreamer() == true) {
                            mainViewModel?.sendEvent(RoomPanelEvent.HiChatBattleState(messageBean))
                        }
                    }

                    // Order matters: the public-screen message and panel state go out first, then
                    // onBattleStart resets the result views and redraws the scoreboard.
                    HiChatBattleMessageType.TEAM_FIGHT_ACCEPT_INVITE_MSG -> {
                        publicScreenViewModel?.sendHiChatBattleMsg(
                            ResourcesHelper.getString(R.string.str_room_hi_chat_battle_pulic_screen_msg_5)
                        )
                        //更新面板上高斩赛的数据
                        if (belraTraViewModel?.liveRoomViewModel?.isStreamer() == true) {
                            mainViewModel?.sendEvent(RoomPanelEvent.HiChatBattleState(messageBean))
                        }
                        onBattleStart(messageBean)
                    }

                    HiChatBattleMessageType.TEAM_FIGHT_FIRST_KILL_MSG -> {
                        onFirstKill(messageBean)
                    }

                    HiChatBattleMessageType.TEAM_FIGHT_BONUS_MSG -> {
                        setBattleInfo(messageBean)
                    }

                    // An end message is not shown directly; dispatchBattleInfo chooses between
                    // result display and hiding based on progressType.
                    HiChatBattleMessageType.TEAM_FIGHT_END_MSG -> {
                        dispatchBattleInfo(messageBean)
                    }

                    // For a message type that maps to no enum value, only a PROGRESS snapshot is
                    // drawn and gets the start animation; any other progress type is ignored.
                    null -> {
                        if (messageBean.progressType == HiChatBattleProgressType.PROGRESS) {
                            setBattleInfo(messageBean)
                            // The animation runs in its own coroutine so that bitmap loading does
                            // not hold up the collector. Because it belongs to the lifecycle scope
                            // rather than battleFlowJob, cancelling the collector on detach does
                            // not stop it.
                            this@LiveRoomHiChatBattleView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                playBattleStart(messageBean)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 监听积分卡相关事件
     */
    fun bindScoreboardListeners() {
        // Tapping a user on the scoreboard only forwards that userId to the main view model as an
        // OpenUserInfoPanel event.
        binding.scoreboard.onUserInfoCardListener = { userId ->
            mainViewModel?.sendEvent(RoomPanelEvent.OpenUserInfoPanel(userId))
        }

        //请求高斩赛的赛事详细信息
        belraTraViewModel?.refreshBattleReward()

        //点击打开奖励的具体详细弹窗吧
        binding.scoreboard.onRewardInfoListener = {
            (belraTraViewModel?.battleRewardState?.value as? UiState.Success)?.data?.let { rewardBean ->
                showDialog(LiveRoomHiChatBattleRewardDialogFragment.newInstance(rewardBean))
            }
        }
    }

    /**
     * 处理不同状态的高斩赛数据
     */
    private fun dispatchBattleInfo(battleInfo: HiChatBattleInfoMsgBean) {
        // Only TEAM_FIGHT_END_MSG reaches this method. Here PROGRESS and END both count as a
        // finish, EARLY_END hides and may post a notice, and any other value, including null, just
        // hides.
        when (battleInfo.progressType) {
            HiChatBattleProgressType.PROGRESS, HiChatBattleProgressType.END -> {
                //更新面板上高斩赛的数据
                if (belraTraViewModel?.liveRoomViewModel?.isStreamer() == true) {
                    mainViewModel?.sendEvent(RoomPanelEvent.HiChatBattleState(battleInfo))
                }
                onBattleFinish(battleInfo)
            }

            HiChatBattleProgressType.EARLY_END -> {
                showAbnormalEndMessage(battleInfo)
            }

            else -> {
                hideBattleView()
            }
        }
    }

    private fun showAbnormalEndMessage(battleInfo: HiChatBattleInfoMsgBean) {
        // The view is hidden before any checks, so it disappears even when the anchors cannot be
        // ordered or the viewer is not the streamer.
        hideBattleView()
        // 主播端：对方主播提前结束本场赛事时公屏提示
        if (belraTraViewModel?.liveRoomViewModel?.isStreamer() == true) {
            val pair = battleInfo.orderAnchorsByUserId(
                belraTraViewModel?.liveRoomViewModel?.ownerInfo?.userId
            ) ?: return
            val opponent = pair.second
            // The notice is posted only when the user who ended early is the pair's second entry,
            // which this code treats as the opponent; an early end by this room's own anchor posts
            // nothing.
            if (battleInfo.abNormalEndUserId == opponent.userId) {
                publicScreenViewModel?.sendHiChatBattleMsg(
                    ResourcesHelper.getString(R.string.str_room_hi_chat_battle_pulic_screen_msg_1)
                )
            }
        }
    }

    /**
     * 赛事开始
     */
    private fun onBattleStart(battleInfo: HiChatBattleInfoMsgBean) {
        //停止处理中参与结束相关操作
        finishJob?.cancel()
        // Cancelling the pending hide from the previous battle's finish keeps it from hiding the
        // battle that is starting now.
        finishJob = null
        // 隐藏循环滚动与倒数 View
        binding.countdownRolling.isVisible = false
        binding.endCountdownView.isVisible = false
        // Results are reset before setBattleInfo makes the view visible, so the previous win, lose
        // or draw state is never shown with new data.
        binding.scoreboard.resetResultViews()
        setBattleInfo(battleInfo)
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            playBattleStart(battleInfo)
        }
    }

    /**
     * 一血
     */
    private fun onFirstKill(battleInfo: HiChatBattleInfoMsgBean) {
        // The scoreboard is updated right away; the animation is started separately because it
        // first has to load the first-kill avatar.
        setBattleInfo(battleInfo)
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            playFirstBlood(battleInfo)
        }
    }

    /**
     * 赛事结束
     */
    private fun onBattleFinish(battleInfo: HiChatBattleInfoMsgBean) {
        // setBattleInfo runs first so the final scores and visibility are in place before the
        // result animation and public-screen message.
        setBattleInfo(battleInfo)
        showBattleResult(battleInfo)

        // 延迟8秒后隐藏整个视图
        finishJob?.cancel()
        // This replaces any earlier pending hide. The hide fires after 8000ms unless a new start
        // cancels it or the view is detached.
        finishJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(FINISH_DELAY_MILLIS)
            hideBattleView()
        }
    }

    /**
     * 隐藏赛事视图
     */
    private fun hideBattleView() {
        //取消积分卡上的所有动画
        binding.scoreboard.cancelAnimations()
        //中断后台开启的倒计时
        countdownJob?.cancel()
        countdownJob = null
        // Only the countdown is stopped here; a pending finishJob keeps running. Setting -1 makes
        // the next syncCountdown start a fresh timer.
        remainingTime = -1L
        //隐藏循环滚动的底框以及倒计时
        binding.countdownRolling.isVisible = false
        binding.endCountdownView.isVisible = false
        binding.root.isVisible = false
    }

    /**
     * 播放一血动画
     */
    private suspend fun playFirstBlood(battleInfo: HiChatBattleInfoMsgBean) {
        // When the avatar cannot be loaded, the method returns and no first-blood animation is
        // queued at all.
        val avatarBitmap = Utils.getApp().loadBitmapSync(
            battleInfo.firstKillAvatar,
            200,
            200
        ) ?: return
        // The avatar bitmap is passed under the key "img1" for the local mp4 effect.
        binding.animView.enqueue(
            SpecialAnimBean(
                effectType = 2,
                effect = "live_room_hi_chat_battle_first_blood_anim.mp4",
                local = true,
                imageBitmaps = mutableMapOf(
                    "img1" to avatarBitmap,
                ),
            )
        )
    }

    /**
     * 播放赛事开始动画
     */
    private suspend fun playBattleStart(battleInfo: HiChatBattleInfoMsgBean) {
        // When the anchors cannot be ordered, no start animation is queued.
        val pair = battleInfo.orderAnchorsByUserId(
            belraTraViewModel?.liveRoomViewModel?.ownerInfo?.userId
        ) ?: return
        val owner = pair.first
        val opponent = pair.second

        val leftAvatarBitmap = Utils.getApp().loadBitmapSync(owner.avatar, 200, 200) ?: return
        // If either avatar fails to load, the whole start animation is skipped rather than played
        // with one side missing.
        val rightAvatarBitmap = Utils.getApp().loadBitmapSync(opponent.avatar, 200, 200) ?: return
        val imageMap = mutableMapOf<String, Bitmap>(
            "img1" to leftAvatarBitmap,
            "img2" to rightAvatarBitmap,
        )
        // Nicknames are cut to six characters, for example "Moonlight" becomes "Moonli"; a null
        // name becomes an empty string.
        val textMap = mutableMapOf(
            "txt1" to (owner.nickName.orEmpty().take(6)),
            "txt2" to (opponent.nickName.orEmpty().take(6))
        )
        binding.animView.enqueue(
            SpecialAnimBean(
                effectType = 2,
                effect = "live_room_hi_chat_battle_start_anim.mp4",
                local = true,
                imageBitmaps = imageMap,
                strings = textMap,
            )
        )
    }

    /**
     * 显示比赛结果
     */
    fun showBattleResult(data: HiChatBattleInfoMsgBean) {
        // A drawFlag of 1 takes the draw path; any other value is treated as a win or loss.
        if (data.drawFlag != 1) {
            // 非平局：根据胜方向公屏发送消息
            val pair = data.orderAnchorsByUserId(
                belraTraViewModel?.liveRoomViewModel?.ownerInfo?.userId
            ) ?: return
            val owner = pair.first
            // The result counts as a win only when the first entry's teamNo equals winnerTeamNo;
            // any mismatch is shown as a loss.
            if (owner.teamNo == data.winnerTeamNo) {
                publicScreenViewModel?.sendHiChatBattleMsg(
                    ResourcesHelper.getString(R.string.str_room_hi_chat_battle_pulic_screen_msg_3)
                )
                binding.scoreboard.setResultWinAnim(binding.vhiChatContentView)
            } else {
                publicScreenViewModel?.sendHiChatBattleMsg(
                    ResourcesHelper.getString(R.string.str_room_hi_chat_battle_pulic_screen_msg_4)
                )
                binding.scoreboard.setResultFailAnim(binding.vhiChatContentView)

            }
            // The early return keeps a decided result from also posting the draw message and
            // playing the draw animation.
            return
        }
        publicScreenViewModel?.sendHiChatBattleMsg(
            ResourcesHelper.getString(R.string.str_room_hi_chat_battle_pulic_screen_msg_2)
        )
        binding.scoreboard.setResultDrawAnim(binding.vhiChatContentView)
    }

    /**
     * 处理赛事数据并更新UI
     */
    fun setBattleInfo(data: HiChatBattleInfoMsgBean) {
        //显示并更新赛事
        binding.root.isVisible = true
        //筛选主播信息和粉丝信息
        setTeamInfo(data)
        //更新赛事底部倒计时
        syncCountdown(data.remainTime ?: 0L)
    }

    /**
     * 计算积分卡的数据信息
     */
    private fun setTeamInfo(battleInfo: HiChatBattleInfoMsgBean) {
        // When the anchors cannot be ordered, the scoreboard keeps its previous contents; the
        // pair's first entry always fills the left side.
        val pair = battleInfo.orderAnchorsByUserId(
            belraTraViewModel?.liveRoomViewModel?.ownerInfo?.userId
        ) ?: return
        val owner = pair.first
        val opponent = pair.second
        binding.scoreboard.setHostInfo(owner, opponent)
        // Null streak, score or member values become 0, 0L or an empty list, so the scoreboard
        // always gets concrete values.
        binding.scoreboard.setContinuousVictory(
            leftWins = owner.winStreakTimes ?: 0,
            rightWins = opponent.winStreakTimes ?: 0
        )
        binding.scoreboard.setScore(
            leftScore = owner.teamFightValue ?: 0L,
            rightScore = opponent.teamFightValue ?: 0L
        )
        binding.scoreboard.setTopUser(
            leftUsersAvatar = owner.teamMembers ?: emptyList(),
            rightUsersAvatar = opponent.teamMembers ?: emptyList()
        )
    }

    /**
     * 同步本地与服务器倒计时时间，服务器时间和本地时间相差超过3s，直接使用服务器时间
     */
    private fun syncCountdown(serverRemainingTime: Long) {
        // 检查是否需要启动或重新同步计时器
        val needRestart = countdownJob?.isActive != true ||
                kotlin.math.abs(remainingTime - serverRemainingTime) > SYNC_TOLERANCE_SECONDS

        // The timer also restarts whenever no countdown is running, even if the values match.
        // After onFinish clears countdownJob, an update with remainTime 0 starts a new countdown
        // at 0.
        if (needRestart) {
            startCountdown(serverRemainingTime)
        }
    }


    /**
     * 从服务器下发的时间秒，启动本地定时器
     */
    private fun startCountdown(serverRemainingTime: Long) {
        // The old job is cancelled before it is replaced, so two timers never tick into
        // remainingTime at once.
        countdownJob?.cancel()
        remainingTime = serverRemainingTime
        // The scoreboard shows the server value right away instead of waiting for the first tick.
        binding.scoreboard.setRemainingTime(remainingTime)
        // Each value passed to onTick is stored in remainingTime and checked against the seconds
        // constants. If there is no lifecycle owner, countdownJob stays null and every later sync
        // restarts the countdown.
        countdownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.countDown(
            totalSeconds = serverRemainingTime,
            onTick = { millisUntilFinished ->
                remainingTime = millisUntilFinished
                binding.scoreboard.setRemainingTime(remainingTime)
                //剩余1到30秒时显示剩余时间
                if (remainingTime in 1..COUNTDOWN_WINDOW_SECONDS) {
                    // Once shown, these views stay visible until onFinish, hideBattleView or a new
                    // start hides them.
                    binding.countdownRolling.isVisible = true
                    binding.endCountdownView.isVisible = true
                    binding.endCountdownView.setTime(remainingTime)
                    // The sprint sound plays on every tick from 10 down to 1. For example, 10
                    // plays it and 11 does not.
                    if (remainingTime in 1..<11) {
                        //播放倒计时的音效
                        SoundEffectPlayer.playSound(R.raw.sound_pk_sprint_start)
                    }
                }
            },
            onFinish = {
                //正常结束播放音效后就进行视图隐藏
                SoundEffectPlayer.playSound(R.raw.sound_pk_sprint_end)
                remainingTime = 0
                binding.scoreboard.setRemainingTime(remainingTime)
                //关闭因为超过倒计时时间而显示的滚动条
                binding.countdownRolling.isVisible = false
                binding.endCountdownView.isVisible = false
                countdownJob = null
            }
        )
    }
}
