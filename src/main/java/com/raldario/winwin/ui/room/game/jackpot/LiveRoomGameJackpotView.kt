/*
 * A FrameLayout that shows a live-room game jackpot: the running total, a ranked list of top
 * users, a start button and a countdown timer. Callers pass in two view models through
 * bindViewModels. Setup then runs once: the rank list, the click handlers and the flow collectors.
 * It runs at once if the view is attached, otherwise on its first attach, because the collectors
 * need the view-tree lifecycle owner. The status/remaining flow repaints the button and, for
 * streamers, replaces the single countdown job. Detaching cancels that job.
 */
package com.raldario.winwin.ui.room.game.jackpot

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.raldario.base.ext.loadResWithPlaceholder
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGameJackpotUserRankItemBinding
import com.raldario.winwin.databinding.LiveRoomGameJackpotViewBinding
import com.raldario.winwin.model.game.LiveRoomGameJackpotInfoBean
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.game.LiveRoomGameViewModel
import click.setOnThrottledItemClick as setOnItemSingleClickListener
import app.binding.adapter.BindingQuickAdapter
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 直播间游戏 - 奖池视图
 */
class LiveRoomGameJackpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToParent true makes the layout a child of this FrameLayout as soon as
     * the view is constructed.
     */
    private val binding = LiveRoomGameJackpotViewBinding.inflate(LayoutInflater.from(context), this, true)

    // 排行adapter
    private val mLiveRoomGameJackpotUserRankAdapter by lazy { LiveRoomGameJackpotUserRankAdapter() }

    /**
     * Both lateinit view models are read by the click handlers and collectors, which only exist
     * after bindViewModels, so they are set before any use.
     */
    private lateinit var viewModel: LiveRoomGameViewModel
    private lateinit var mainViewModel: LiveRoomManViewModel

    /**
     * Setup must run only once: a second run would add another item decoration and duplicate every
     * collector.
     */
    private var initialized = false
    /**
     * Holds the one live countdown; it is cancelled before each replacement and on detach.
     */
    private var countdownJob: Job? = null


    /**
     * Only changes the look: true shows the bright "Start" style and false the dark "Not started"
     * style. Whether a click acts is checked separately in bindClickListeners.
     */
    private fun setJackpotStartButton(isEnabled: Boolean) {
        if (isEnabled) {

            // 设置变换图片
            binding.tvJackpotStart.setTextColor(Color.parseColor("#FFFEBA"))
            binding.tvJackpotStart.text = "Start"
            binding.tvJackpotStart.setBackgroundResource(R.mipmap.live_room_game_jackpot_start_ic)

            // 设置文本阴影
            binding.tvJackpotStart.setShadowLayer(10f, 0f, 0f, Color.parseColor("#903000"))

        } else {
            // 设置变换图片
            binding.tvJackpotStart.setTextColor(Color.parseColor("#F7F7F7"))
            binding.tvJackpotStart.text = "Not started"
            binding.tvJackpotStart.setBackgroundResource(R.mipmap.live_room_game_jackpot_start_dark_ic)

            // 设置文本阴影
            binding.tvJackpotStart.setShadowLayer(10f, 0f, 0f, Color.parseColor("#484848"))
        }
    }

    /**
     * 传入view model
     */
    fun bindViewModels(mainViewModel: LiveRoomManViewModel, viewModel: LiveRoomGameViewModel) {
        this.mainViewModel = mainViewModel
        this.viewModel = viewModel
        // The lifecycle owner is found by walking up the parent views, so without a parent the
        // collectors would silently never launch; that is why setup waits for attach.
        if (isAttachedToWindow) {
            if (!initialized) {
                setupRankRecycler()
                bindClickListeners()
                observeViewModels()
                initialized = true
            }
        } else {
            // The listener removes itself after the first attach, so later reattaches do not
            // repeat setup. If several listeners are registered, the initialized flag makes every
            // one after the first a no-op.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!initialized) {
                        setupRankRecycler()
                        bindClickListeners()
                        observeViewModels()
                        initialized = true
                    }
                    removeOnAttachStateChangeListener(this)
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    fun setupRankRecycler() {
        binding.rvJackpotRank.adapter = mLiveRoomGameJackpotUserRankAdapter
        binding.rvJackpotRank.addItemDecoration(RankItemDecoration())
    }

    fun bindClickListeners() {
        // 观众点到/排行
        mLiveRoomGameJackpotUserRankAdapter.setOnItemSingleClickListener { adapter, _, position ->
            val item = adapter.items[position] as LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean
            item.userInfo?.let { userInfo ->
                mainViewModel.sendEvent(RoomPanelEvent.OpenUserInfoPanel(userInfo.userId))
            }
        }

        // The records icon only sends a Dismiss event to the panel host.
        binding.ivJackpotRecords.setOnClick {
            mainViewModel.sendEvent(
                RoomPanelEvent.Dismiss
            )
        }

        binding.tvJackpotStart.setOnClick {
            // A start request needs status 0 and a streamer; a null liveRoomViewModel counts as
            // not a streamer.
            if(viewModel.status == 0 && viewModel.liveRoomViewModel?.isStreamer() == true) {
                // 开奖状态为开始
                viewModel.requestJackpotStart()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun observeViewModels() {
        // If no lifecycle owner is found, the ?. chain skips the launch. Collectors run until that
        // owner's lifecycleScope ends, not until this view detaches.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.topUsers.collect { topUsers ->
                // 设置数据
                mLiveRoomGameJackpotUserRankAdapter.submitList(topUsers)
            }
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.jackpotTotal.collect { jackpotTotal ->
                binding.tvJackpotWarehouse.text = "$jackpotTotal Gold "
            }
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Any earlier countdown is cancelled first, so only one ticks. Non-streamers get no
            // countdown. Status 0 with remaining 0 leaves the timer text as last drawn. Example:
            // status 1, remaining 90 → startCountdown(90000).
            viewModel.statusAndRemaining.collect { pair ->
                val (status, remaining)  = pair
                // 设置按钮开始状态
                if(status == 0) {
                    setJackpotStartButton(true)
                } else {
                    setJackpotStartButton(false)
                }
                countdownJob?.cancel()
                // 直播流主播才有权限点击按钮
                if(viewModel.liveRoomViewModel?.isStreamer() == true) {
                    if( status == 0 && remaining == 0L) return@collect
                    // Remaining arrives in seconds and is converted to milliseconds here.
                    countdownJob = startCountdown(remaining * 1000)
                }
            }
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.openEvents.collect { e ->
                // 发送弹窗
                mainViewModel.sendEvent(RoomPanelEvent.OpenRoomGameJackpotOpenDialog(e))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun startCountdown(sharedRemainingMs: Long): Job {
        // Without an owner, a bare Job() is returned that runs nothing but can still be cancelled.
        return (findViewTreeLifecycleOwner()?.lifecycleScope ?: return Job()).launch {
            var remaining = sharedRemainingMs
            // The end time is fixed on the monotonic elapsedRealtime clock, so lateness in delay
            // does not build up into drift.
            val endAt = SystemClock.elapsedRealtime() + sharedRemainingMs
            // Each pass draws, waits, then recomputes remaining from the elapsed real time.
            // The loop ends after the frame showing zero is drawn.
            while (true) {
                // Example: remaining 90061500 → seconds 90061 → day 1, hour 1, minute 1, sec 1, ms
                // 500, which shows "01:01:01:01 .500". The day field appears only when day > 0.
                val seconds = (remaining / 1000).coerceAtLeast(0L)
                val day = seconds / 86400L
                val hour = (seconds % 86400L) / 3600L
                val minute = (seconds % 3600L) / 60L
                val sec = seconds % 60L
                val ms = remaining % 1000L

                binding.tvJackpotTimer.text = if (day > 0)
                    "%02d:%02d:%02d:%02d .%03d".format(day, hour, minute, sec, ms)
                else
                    "%02d:%02d:%02d .%03d".format(hour, minute, sec, ms)

                if (remaining <= 0L) break
                // Real gaps between passes are longer than 1 ms, which is why remaining is
                // recomputed from endAt rather than decremented.
                delay(1)
                remaining = (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            }
        }
    }

    /**
     * Only the countdown stops here; the flow collectors keep running in the lifecycle scope.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * 奖池用户排行数据适配器
     */
    inner class LiveRoomGameJackpotUserRankAdapter : BindingQuickAdapter<LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean, LiveRoomGameJackpotUserRankItemBinding>(LiveRoomGameJackpotUserRankItemBinding::inflate) {

        /**
         * Position picks the artwork: 1 and 2 get their own images, while 0 and any position past
         * 2 get the first-place set. Items without userInfo show the position's default image
         * instead of an avatar.
         */
        override fun onBindViewHolder(holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomGameJackpotUserRankItemBinding>, position: Int, item: LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean?) {
            // This local binding shadows the view's own binding, so the lines below touch the row
            // only.
            val binding = holder.binding

            // 不同名次的背景图和默认头像
            val (rankBgId, rankAvatarId) = when (position) {
                // 第二名
                1 -> R.mipmap.live_room_game_jackpot_rank_2_ic to R.mipmap.live_room_game_jackpot_rank_seat_2_bg
                // 第三名
                2 -> R.mipmap.live_room_game_jackpot_rank_3_ic to R.mipmap.live_room_game_jackpot_rank_seat_3_bg
                // 第一名
                else -> R.mipmap.live_room_game_jackpot_rank_1_ic to R.mipmap.live_room_game_jackpot_rank_seat_1_bg
            }

            binding.ivJackPotRankBg.setImageResource(rankBgId)
            item?.userInfo?.let { userInfo ->
                binding.ivJackPotRankAvatar.loadWithPlaceholder(userInfo.avatar)
            } ?: binding.ivJackPotRankAvatar.loadResWithPlaceholder(rankAvatarId)
        }

    }

}
