/*
 * Renders the live room's top bar: host avatar, gradient nickname, level icon, ID or the
 * streamer's running live time, the follow/club button, rankings and online users. bindViewModels
 * stores three view models and, once the view is attached, sets the room type, wires click
 * handlers and starts coroutine collectors. Clicks only send RoomPanelEvent values to the main
 * view model. For the streamer, a one-second timer increments longState, paused while the RTC
 * connection is reconnecting or the app is stopped. Detaching cancels the timer and collectors and
 * drops the view model references.
 */
package com.raldario.winwin.ui.room.widgit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.room.panel.RoomPanelEvent
import app.rtc.AgoraRtcManager
import coil3.load
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.TimeUtils
import com.raldario.base.view.span.text.GradientTextSpan
import com.raldario.base.view.span.text.gradientText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomTopHostInfoViewBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.model.room.external.LiveRoomExternalUserInfoBean
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.users.LiveRoomUsersViewModel
import com.google.gson.reflect.TypeToken
import io.agora.rtc2.IRtcEngineEventHandler
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 直播间顶部主播信息View
 */
class LiveRoomTopHostInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * 加载ViewBinding
     */
    private val binding = LiveRoomTopHostInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 加载主页面视图模型
     */
    private var mainViewModel: LiveRoomManViewModel? = null

    /**
     * 加载直播间视图模型
     */
    private var viewModel: LiveRoomViewModel? = null

    /**
     * 加载用户视图模型
     */
    private var usersViewModel: LiveRoomUsersViewModel? = null

    /**
     * 主播开播时长计时任务
     */
    private var hostTimingJob: Job? = null

    /**
     * 数据观察任务
     */
    private val observeJobs = mutableListOf<Job?>()

    /**
     * 是否正在重连中
     */
    private var reconnecting = false

    /**
     * 是否已停止
     */
    private var stopped = false

    /**
     * 退出直播间点击监听
     */
    var exitRoomClickListener: (() -> Unit)? = null

    /**
     * 直播间事件监听（主要用于监听网络连接状态）
     */
    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        // Only two state/reason pairs are acted on; any other pair leaves reconnecting as it was,
        // so the timer stays paused until the reconnect-success pair arrives.
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            // 状态4、原因2：连接中断，开始重连
            if (state == 4 && reason == 2) {
                // The timer loop reads this flag on every tick; while true it skips the increment
                // but keeps looping.
                reconnecting = true
                // Sends LiveWarningTipShow with its default argument, unlike the indexState
                // collector, which passes true.
                resetLiveState()
            }
            // 状态3、原因15：重连成功
            if (state == 3 && reason == 15) {
                reconnecting = false
            }
        }
    }

    /**
     * 生命周期监听
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        // Because the observer is added to the process lifecycle, adding it while the app is
        // started also replays onStart at once, so registration itself requests the living state
        // and clears stopped.
        override fun onStart(owner: LifecycleOwner) {
            viewModel?.getLiveRoomLiving()
            stopped = false
        }

        // The loop keeps running while stopped is true, so counting resumes from the same value on
        // the next onStart rather than restarting.
        override fun onStop(owner: LifecycleOwner) {
            stopped = true
            resetLiveState()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }

    /**
     * 绑定ViewModel
     */
    fun bindViewModels(mainViewModel: LiveRoomManViewModel, viewModel: LiveRoomViewModel, usersViewModel: LiveRoomUsersViewModel) {
        // The references are stored before the attach check because the deferred listener below
        // reads them only when attachment happens.
        this.mainViewModel = mainViewModel
        this.viewModel = viewModel
        this.usersViewModel = usersViewModel

        // observeViewModel finds its coroutine scope through the view-tree lifecycle owner, which
        // can be null before attachment; in that case no collectors would start, so setup waits
        // for attach.
        if (isAttachedToWindow) {
            refreshRoomType()
            bindViews()
            observeViewModel()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // 移除监听
                    v.removeOnAttachStateChangeListener(this)
                    refreshRoomType()
                    bindViews()
                    observeViewModel()
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * 启动主播开播计时
     */
    private fun startHostTiming() {
        // Calling release first keeps repeated starts from registering the observer and RTC
        // handler twice or leaving an older timer running.
        release()
        ProcessLifecycleOwner.Companion.get().lifecycle.addObserver(lifecycleObserver)
        AgoraRtcManager.addEventHandler(rtcEventHandler)
        hostTimingJob =
            launchInViewLifecycle {
                if (!isActive) return@launchInViewLifecycle
                // The first increment comes one second after start; with no reconnect and the app
                // in the foreground, after 5 seconds longState has grown by 5.
                delay(1.seconds)
                // The loop has no exit condition of its own; it ends when the job is cancelled,
                // because delay then throws a cancellation exception.
                while (true) {
                    // 判断是否没有停止计时
                    if (!reconnecting && !stopped) {
                        // 主播计时
                        viewModel?.longState?.update { (it + 1) }
                    }
                    // Checked before each wait so a cancelled job returns instead of sleeping
                    // again.
                    if (!isActive) return@launchInViewLifecycle
                    delay(1.seconds)
                }
            }
    }

    /**
     * 绑定视图交互事件
     */
    private fun bindViews() {

        // 绑定主播信息
        binding.avatarFrame.setOnClick {
            // 判断房间类型
            when(viewModel?.roomType) {
                is RoomType.Other -> {
                    // apply changes the ownerInfo instance held by the view model itself, copying
                    // thirdUserNo into userNo so the JSON carries the external number under that
                    // key; later reads of userNo see the copied value.
                    val ownerInfoBean = viewModel?.ownerInfo?.apply {
                        userNo = thirdUserNo
                    }
                    // 外部直播间类型
                    // 拿到Json并转为bean
                    val json = GsonExt.toJson(ownerInfoBean)
                    // The JSON round trip converts the owner info into the external bean by
                    // matching field names; a parse failure becomes null and no panel opens.
                    val externalBean: LiveRoomExternalUserInfoBean? = runCatching {
                        GsonExt.gson.fromJson<LiveRoomExternalUserInfoBean>(json, object : TypeToken<LiveRoomExternalUserInfoBean>() {}.type)
                    }.getOrNull()
                    externalBean?.let {
                        // 发送打开面板请求
                        mainViewModel?.sendEvent(RoomPanelEvent.OpenExternalUserInfoPanel(it))
                    }
                }
                is RoomType.Video, is RoomType.Voice -> {
                    // 发送打开面板请求
                    mainViewModel?.sendEvent(RoomPanelEvent.OpenUserInfoPanel(viewModel?.ownerUserId))
                }
                // With no room type, tapping the avatar does nothing.
                null, RoomType.Empty -> {
                }
            }
        }

        // 关注点击
        binding.ivTopHostInfoFollow.setOnClick {
            // A local copy is needed because the property is a mutable var and cannot be
            // smart-cast.
            val viewModel = viewModel
            if (viewModel != null && !viewModel.isStreamer) {
                // Without the current user's info the click is ignored.
                val userInfo = viewModel.currentUserInfo ?: return@setOnClick
                val joinClub = userInfo.isClubJoin
                val fellowStatus = userInfo.isFollow
                // Any isFollow other than 1, null included, sends a follow request; once followed,
                // both remaining branches open the same panel regardless of club state.
                if (fellowStatus == null || fellowStatus != 1) {
                    // 请求关注当前主播
                    viewModel.followHost(viewModel.ownerUserId, viewModel.roomId)
                } else if (joinClub == null || joinClub != 1) {
                    mainViewModel?.sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
                } else {
                    mainViewModel?.sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
                }
            } else {
                // The streamer, or a view with no view model, always gets the panel.
                mainViewModel?.sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
            }
        }

        // 点击玩家排行
        binding.roomFunctionShow.onClickPlayerRanking = {
            // 打开房间用户列表
            mainViewModel?.sendEvent(RoomPanelEvent.OpenRoomUserList(arrayListOf("Player_Ranking")))
        }
        // 点击送礼排行
        binding.roomFunctionShow.onClickGiftersRanking = {
            // 打开房间用户列表
            mainViewModel?.sendEvent(RoomPanelEvent.OpenRoomUserList(arrayListOf("Gifters_Ranking")))
        }

        // 绑定在线用户点击事件
        binding.liveRoomTopOnlineUsers.apply {
            // 在线用户点击
            onlineUserClickListener = {
                mainViewModel?.sendEvent(RoomPanelEvent.OpenRoomUserList())
            }
            // 用户点击
            userInfoCardClickListener = {
                mainViewModel?.sendEvent(RoomPanelEvent.OpenUserInfoPanel(it))
            }
            // 守护点击
            guardClickListener = {
                mainViewModel?.sendEvent(RoomPanelEvent.GuardDialog(viewModel?.ownerUserId))
            }
        }

        // 关闭按钮
        binding.ivExitRoom.setOnClick {
            // The view only forwards the tap; leaving the room is up to whoever sets the listener.
            exitRoomClickListener?.invoke()
        }
    }

    /**
     * 刷新房间类型
     */
    private fun refreshRoomType() {
        // Runs before the collectors start so the online-users view knows the room type before the
        // first list arrives.
        binding.liveRoomTopOnlineUsers.setupRoomType(viewModel?.roomType)
    }

    /**
     * 重置直播间状态为初始状态
     */
    private fun resetLiveState() {
        // 重置为初始状态
        mainViewModel?.sendEvent(RoomPanelEvent.LiveWarningTipShow())
    }

    /**
     * 观察数据
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // 监听信息
        observeJobs += findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // 关注状态更新
            launch {
                // The streamer always gets the club-joined icon; for a viewer, isFollow 1 and
                // isClubJoin 0 produce the join icon at 29dp.
                viewModel?.rankPairFlow?.collect { (isFollow, isClubJoin) ->
                    if (viewModel == null || viewModel?.isStreamer == true) {
                        updateFollowButton(true, true)
                    } else {
                        updateFollowButton(isFollow == 1, isClubJoin == 1)
                    }
                }
            }
            // 主播信息更新
            launch {
                // Each emission redraws the whole host block, so the latest owner info always
                // wins.
                viewModel?.ownerInfoFlow?.collect { ownerInfo ->
                    // 主播头像
                    binding.avatarFrame.setAvatarAndFrame(ownerInfo.avatar, ownerInfo.avatarFrameUrl)
                    // 主播昵称
                    binding.tvTopHostInfoNikeName.text = ownerInfo.nickname?.let { nikeName ->
                        gradientText(
                            nikeName,
                            UserIdentityLevelHelper.getIdentityUserNameColors(ownerInfo.identityLevel),
                            direction = GradientTextSpan.Direction.HORIZONTAL
                        )
                    }
                    // 主播等级
                    binding.ivLiveTag.isGone = ownerInfo.hostLevelIcon.isNullOrEmpty()
                    // The icon is hidden when the URL is null or empty and loaded otherwise.
                    binding.ivLiveTag.load(ownerInfo.hostLevelIcon)
                    // 主播ID
                    if (viewModel != null && viewModel?.isStreamer != true) {
                        // Only viewers see an ID here; for the streamer this text view shows the
                        // live timer instead.
                        when(viewModel?.roomType) {
                            is RoomType.Voice, is RoomType.Video -> {
                                binding.tvTopHostInfoId.text = "ID:${ownerInfo.userNo}"
                            }
                            is RoomType.Other -> {
                                binding.tvTopHostInfoId.text = "ID:${ownerInfo.thirdUserNo}"
                            }
                            null, RoomType.Empty -> {
                            }
                        }
                    }

                    // Unknown or empty room types leave the three areas as they already are.
                    when(viewModel?.roomType) {
                        is RoomType.Video, is RoomType.Voice -> {
                            // 显示玩家排行
                            binding.roomFunctionShow.isVisible = true
                            // 显示月星和周星区域
                            binding.topRankView.isVisible = true
                            // 显示关注
                            binding.ivTopHostInfoFollow.isVisible = true
                        }
                        is RoomType.Other -> {
                            // 隐藏玩家排行
                            binding.roomFunctionShow.isVisible = false
                            // 隐藏月星和周星区域
                            binding.topRankView.isVisible = false
                            // 隐藏关注
                            binding.ivTopHostInfoFollow.isVisible = false
                        }
                        null, RoomType.Empty -> {
                        }
                    }
                }
            }
            // 主播开播时长计算
            launch {
                // isStreamer is read once when this coroutine starts; the collect below suspends
                // for as long as the scope lives.
                if (viewModel != null && viewModel?.isStreamer == true) {
                    // 启动主播开播计时
                    startHostTiming()
                    // 主播计时显示
                    viewModel?.longState?.collect {
                        // Every longState change, including each timer tick, rewrites the ID text
                        // with the formatted count.
                        binding.tvTopHostInfoId.text = TimeUtils.formatMinutesSeconds(it)
                    }
                }
            }
            // 监听应用事件中的关注用户事件
            launch {
                // filter does not narrow the element type, so the is-check inside collect is still
                // needed to read userId and isFollow.
                mainViewModel?.appEvents?.filter {
                    it is RoomPanelEvent.FollowUsers
                }?.collect {
                    if (it is RoomPanelEvent.FollowUsers) {
                        viewModel?.updateUserStatus(it.userId, it.isFollow)
                    }
                }
            }
            // 直播间状态为2时显示警告提示
            launch {
                // Values other than 2 are ignored, and repeating 2 sends the warning again.
                viewModel?.indexState?.collect {
                    if (it == 2) {
                        mainViewModel?.sendEvent(RoomPanelEvent.LiveWarningTipShow(true))
                    }
                }
            }
        }
        // 观察月星、周星更新
        observeJobs += findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Each collector is its own job in observeJobs; when no lifecycle owner is found the
            // entry is null, which is why the list holds nullable jobs.
            viewModel?.monthRankState?.collect { monthlyStar ->
                binding.topRankView.setupMonthlyStarView(monthlyStar)
            }
        }
        // Weekly data goes to the same rank view as the monthly data, through its own collector.
        observeJobs += findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel?.weeklyRankState?.collect { weeklyGame ->
                binding.topRankView.setupWeeklyGameView(weeklyGame)
            }
        }
        // 观察在线用户更新
        observeJobs += findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // A null online-user value is skipped, so the list keeps showing the last non-null
            // value.
            usersViewModel?.onlineUserState?.collect {
                it?.let { onlineUserInfo ->  binding.liveRoomTopOnlineUsers.setOnlineUsers(onlineUserInfo) }
            }
        }
    }

    /**
     * 释放
     */
    private fun release() {
        // 注销监听
        ProcessLifecycleOwner.Companion.get().lifecycle.removeObserver(lifecycleObserver)
        // 移除事件监听
        AgoraRtcManager.removeEventHandler(rtcEventHandler)
        // 取消计时任务
        hostTimingJob?.cancel()
        // Clearing the reference makes a later release cancel nothing.
        hostTimingJob = null
   }

    /**
     * 修改关注按钮状态
     * 未关注时显示加号，已关注但未加入俱乐部时显示加入按钮，否则显示俱乐部按钮
     */
    private fun updateFollowButton(isFellow: Boolean, isClubJoin: Boolean) {
        // The plus icon uses 23dp and the two club icons 29dp; layoutParams is reassigned each
        // time so the new height triggers a layout pass.
        val ivTopHostInfoFollow = binding.ivTopHostInfoFollow
        if (!isFellow) {
            val layoutParams = ivTopHostInfoFollow.layoutParams
            layoutParams.height = dpToPxInt(23)
            ivTopHostInfoFollow.layoutParams = layoutParams
            ivTopHostInfoFollow.setImageResource(R.mipmap.add_host_ic)
        } else if (!isClubJoin) {
            val layoutParams = ivTopHostInfoFollow.layoutParams
            layoutParams.height = dpToPxInt(29)
            ivTopHostInfoFollow.layoutParams = layoutParams
            ivTopHostInfoFollow.setImageResource(R.mipmap.live_room_cherish_join_ic)
        } else {
            val layoutParams = ivTopHostInfoFollow.layoutParams
            layoutParams.height = dpToPxInt(29)
            ivTopHostInfoFollow.layoutParams = layoutParams
            ivTopHostInfoFollow.setImageResource(R.mipmap.live_room_cherish_show_ic)
        }
    }

    /**
     * After this, clicks find null view models and do nothing, and the lifecycle owner's scope no
     * longer feeds this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 释放
        release()
        // 取消数据观察任务
        observeJobs.forEach { it?.cancel() }
        observeJobs.clear()

        mainViewModel = null
        viewModel = null
        usersViewModel = null
    }
}
