/*
 * Shows a two-sided PK match as a FrameLayout: red and blue anchor seats, a contribution progress
 * bar, results, a countdown and a closing sprint phase. Callers bind InitData first, with the view
 * model and host flag, then push RoomPkData through setupData. setupData refreshes both sides and
 * the blue anchor's follow and mute controls, and restarts the countdown only when the PK state
 * changes. Countdown ticks run in the view model's scope and call updateCountdownView, which
 * drives the sprint visuals, the red bar width animation and the again button. Detaching or
 * release cancels the running countdown and animator.
 */
package com.raldario.winwin.ui.room.pk.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkWidgetBinding
import com.raldario.winwin.helper.SoundEffectPlayer
import com.raldario.winwin.model.room.pk.PkAnchorDataBo
import com.raldario.winwin.model.room.pk.PkIMMessage
import com.raldario.winwin.model.room.pk.PkImMessageTypeEnum
import com.raldario.winwin.model.room.pk.PkMuteTvAnchorRequest
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.RoomPkState
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter

class RoomPKWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Every view-model call goes through this with null-safe access, so until bindInitData runs
     * those actions silently do nothing.
     */
    var initData: InitData? = null
    /**
     * Last state handed to handleImMessage; setupData compares against it so repeated data in the
     * same state leaves a running countdown alone.
     */
    private var pkState: RoomPkState? = null
    var countDownJob: Job? = null
    private var blueAnchor: PkAnchorDataBo? = null
    /**
     * Set once, so follow status is loaded and the follow click and flow collector are registered
     * only for the first blue anchor seen; later anchors only update the name.
     */
    private var blueFollowRequested = false
    val mBinding = LiveRoomPkWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resting width of the red bar, half of the screen's shorter side.
     */
    private val halfScreenWidth = AutoSizeHelper.getScreenMinSide() / 2
    /**
     * Becomes true once any PK-state data arrives and is never reset; it is passed along with each
     * result.
     */
    private var pkStarted = false
    /**
     * Seconds before punishment ends during which the host sees the again button; 0 keeps it
     * hidden until a punishment message supplies a value.
     */
    var oneMorePkTime = if (AppEnvironmentHelper.canChangeEnv()) {
        150L
    } else {
        0L
    }

    data class InitData(val liveRoomPkViewModel: LiveRoomPkViewModel, val isHost: Boolean)

    fun setupRoomTop(roomTop: Int) {
        mBinding.vRed.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = roomTop
        }
    }

    /**
     * Anchor data is applied only when typeEnum is null, PK_4, PK_6 or PK_8; other types still
     * update the blue anchor, follow and audio controls.
     */
    fun setupData(data: RoomPkData) {
        if (data.pkState == RoomPkState.PK) {
            pkStarted = true
        }
        if (data.typeEnum == null || data.typeEnum == PkImMessageTypeEnum.PK_4 || data.typeEnum == PkImMessageTypeEnum.PK_6 || data.typeEnum == PkImMessageTypeEnum.PK_8) {
            setData(data.red, data.blue)
        }

        blueAnchor = data.blue
        handleBlueFollow()
        bindAudioControl(data)

        mBinding.roomPkSeatView.setupView()
        // Example: two updates both in PK; the first sets pkState and starts the countdown, the
        // second matches and changes nothing there.
        if (pkState != data.pkState) {
            handleImMessage(data.pkIMMessage, data.pkState)
        }
    }

    fun bindInitData(initData: InitData) {
        this.initData = initData
        mBinding.ivPkAgain.setOnClick {
            initData.liveRoomPkViewModel.showAgainPkRequest()
        }
    }

    fun setupRed(bean: PkAnchorDataBo?) {
        mBinding.roomPkSeatView.setupRed(bean)
        val pkResult = bean?._pkResult
        mBinding.roomPkContributionProgressView.setRedPkResult(pkResult)
        mBinding.roomPkResultView.setupRedWinningStreak(bean?.winStreakTimes)
        if (pkResult != null) {
            mBinding.roomPkResultView.setRedResult(pkResult, pkStarted)
        }
    }

    /**
     * Listeners are replaced on each call and capture the latest bean; with a null bean the clicks
     * do nothing.
     */
    fun setupBlue(bean: PkAnchorDataBo?) {
        mBinding.vBlue.setOnClick {
            bean?.let { onBlueAnchorSelected(it) }
        }
        mBinding.vBlueFollowInfo.setOnClick {
            bean?.let { onBlueAnchorSelected(it) }
        }
        mBinding.roomPkSeatView.setupBlue(bean)
        mBinding.roomPkResultView.setupBlueWinningStreak(bean?.winStreakTimes)
        bean?._pkResult?.let {
            mBinding.roomPkResultView.setBlueResult(it, pkStarted)
        }
    }

    private fun onBlueAnchorSelected(anchor: PkAnchorDataBo) {
        initData?.liveRoomPkViewModel?.onAnchorClicked(anchor)
    }

    private val pkSprintOffset by lazy {
        55.dpToPxInt()
    }

    /**
     * Without bound InitData there is no scope, so only the first frame at 20 seconds is drawn.
     */
    fun showPreview() {
        startCountDown(20L, RoomPkState.PK)
        mBinding.roomPkSeatView.setupView()
        mBinding.roomPkResultView.setupBlueWinningStreak(2)
    }

    private var currentRedWidth = halfScreenWidth
    private var sprintAnimator: android.animation.ValueAnimator? = null

    fun setData(red: PkAnchorDataBo?, blue: PkAnchorDataBo?) {
        setupRed(red)
        setupBlue(blue)
        // If either side has no pkValue the function returns here, after both seats are set,
        // leaving the progress bar's old values.
        mBinding.roomPkContributionProgressView.setData(
            red?.pkValue ?: return,
            blue?.pkValue ?: return
        )
    }

    fun handleImMessage(pkIMMessage: PkIMMessage, state: RoomPkState?) {
        pkState = state
        when (state) {
            RoomPkState.PK -> {
                startCountDown(pkIMMessage.remainTime ?: 0L, RoomPkState.PK)
            }

            RoomPkState.PUNISHMENT -> {
                if (initData?.isHost == true) {
                    // Only the host takes the message's value; a null keeps the current one.
                    oneMorePkTime = pkIMMessage.oneMorePkTime ?: oneMorePkTime
                }
                startCountDown(pkIMMessage.remainTime ?: 0L, RoomPkState.PUNISHMENT)
            }

            else -> {}
        }
    }

    /**
     * Cancelling first keeps a single countdown driving the views; the start value is drawn at
     * once, and zero or less is drawn once with no job, so punishment at 0 exits right away.
     */
    private fun startCountDown(seconds: Long, state: RoomPkState?) {
        countDownJob?.cancel()
        updateCountdownView(seconds, state)
        if (seconds <= 0L) {
            return
        }
        countDownJob = initData?.liveRoomPkViewModel?.viewModelScope?.countDown(seconds, onTick = {
            updateCountdownView(it, state)
        }, onFinish = {
            updateCountdownView(0L, state)
        })
    }

    private fun updateCountdownView(seconds: Long, state: RoomPkState?) {
        mBinding.roomPkSeatView.setTime(seconds, state)
        // PK shows the clock with its icon; every other state, null included, shows the punish
        // label without it.
        mBinding.tvPkTimeTip.text =
            if (state == RoomPkState.PK) {
                mBinding.ivPkTimIcon.isVisible = true
                TimeUtils.formatClock(seconds)
            } else {
                mBinding.ivPkTimIcon.isVisible = false
                "Punish ${TimeUtils.formatClock(seconds)}"
            }
        updateSprintState(seconds, state)
        // Example: host in punishment with oneMorePkTime 150 sees the button from 150 seconds left
        // down to 0.
        mBinding.ivPkAgain.isVisible =
            initData?.isHost == true && state == RoomPkState.PUNISHMENT && oneMorePkTime > 0 && seconds <= oneMorePkTime
        if (seconds <= 0 && state == RoomPkState.PUNISHMENT) {
            initData?.liveRoomPkViewModel?.exitPkDefault()
        }
    }

    private fun updateSprintState(seconds: Long, state: RoomPkState?) {
        // Sprint covers the last 30 seconds of PK, excluding zero.
        val isSprint = state == RoomPkState.PK && seconds in 1..30L

        mBinding.endCountdownView.run {
            isVisible = isSprint
            if (isSprint) {
                setTime(seconds)
            }
        }

        // Comparing visibility first keeps the animation from being reloaded on every tick.
        if (mBinding.sprintAnimView.isVisible != isSprint) {
            mBinding.sprintAnimView.run {
                isVisible = isSprint
                if (isSprint) {
                    loadWithPlaceholder(R.drawable.live_room_pk_sprint_anim, -1)
                } else {
                    setImageDrawable(null)
                }
            }
        }

        val targetWidth = if (!isSprint) {
            halfScreenWidth
        } else {
            halfScreenWidth + getSprintContributionOffset()
        }

        // currentRedWidth holds the last target, not the measured width, so an equal target never
        // restarts a running animation; during sprint a shifted contribution ratio changes the
        // target and re-animates.
        if (targetWidth != currentRedWidth) {
            animateRedWidth(targetWidth)
        }
        // Plays on every update from 10 seconds down to 1, not once.
        if (isSprint && seconds <= 10) {
            SoundEffectPlayer.playSound(R.raw.sound_pk_sprint_start)
        }
        if (state == RoomPkState.PK && seconds == 0L) {
            SoundEffectPlayer.playSound(R.raw.sound_pk_sprint_end)
        }
    }

    /**
     * Maps red's share of the total onto the range from minus to plus the offset. Example: red
     * 300, blue 100 gives ratio 0.75 and 0.75 × 2O − O = 0.5O; equal or no contributions give 0.
     */
    private fun getSprintContributionOffset(): Int {
        val redValue = mBinding.roomPkContributionProgressView.redData
        val blueValue = mBinding.roomPkContributionProgressView.blueData
        val totalValue = redValue + blueValue
        val ratio = if (totalValue <= 0L) {
            0.5f
        } else {
            redValue.toFloat() / totalValue.toFloat()
        }
        val safeRatio = ratio
        val offset = pkSprintOffset
        return ((safeRatio * (offset * 2)) - offset).toInt()
    }

    /**
     * Starts from the measured width so a cancelled animation resumes from where the bar stopped;
     * each frame's width is also sent to the view model.
     */
    private fun animateRedWidth(targetWidth: Int) {
        currentRedWidth = targetWidth
        sprintAnimator?.cancel()
        sprintAnimator = null

        val startWidth = mBinding.vRed.width
        sprintAnimator = ValueAnimator.ofInt(startWidth, targetWidth).apply {
            addUpdateListener {
                val newValue = it.animatedValue as Int
                val layoutParams = mBinding.vRed.layoutParams
                layoutParams.width = newValue
                mBinding.vRed.layoutParams = layoutParams
                initData?.liveRoomPkViewModel?.sendAnimationCode(newValue)
            }
            duration = 200L
            start()
        }
    }

    /**
     * Returns when there is no blue anchor; only the host gets a click, which sends the opposite
     * of the current selection and flips the icon only after the view model's callback. Missing
     * ids are sent as empty strings.
     */
    private fun bindAudioControl(data: RoomPkData) {
        val bluePkInfo = data.blue ?: return
        mBinding.ivAudio.isSelected = data.blueIsMute()
        if (initData?.isHost == true) {
            mBinding.ivAudio.setOnClick {
                val isMute = !mBinding.ivAudio.isSelected
                val request = PkMuteTvAnchorRequest(
                    bluePkInfo.userNo ?: "",
                    bluePkInfo.userId ?: "",
                    data.pkIMMessage.pkRecordId ?: "",
                    if (isMute) 1 else 0
                )
                initData?.liveRoomPkViewModel?.muteTvAnchor(request) {
                    mBinding.ivAudio.isSelected = isMute
                }
            }
        }
    }

    private fun handleBlueFollow() {
        val bluePkInfo = blueAnchor ?: return
        mBinding.tvBlueFollowName.text = bluePkInfo.nickName
        if (blueFollowRequested) {
            return
        }
        blueFollowRequested = true

        val blueUserId = bluePkInfo.userId ?: return
        initData?.liveRoomPkViewModel?.loadFollowStatus(blueUserId) { isFollowed ->
            setupBlueFollowView(isFollowed)
        }
        mBinding.ivBlueFollowAdd.setOnClick {
            initData?.liveRoomPkViewModel?.followUser(blueUserId) {
                setupBlueFollowView(true)
            }
        }
        // Runs only when a lifecycle owner is found for this view, and keeps the follow icon in
        // step with updates for the blue user; a null value counts as not followed.
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            initData?.liveRoomPkViewModel?.getMuteStatusFlow()
                ?.filter { it.first == blueUserId }
                ?.collect { (_, isFollowed) ->
                    setupBlueFollowView(isFollowed == true)
                }

        }
    }

    private fun setupBlueFollowView(isFollowed: Boolean) {
        mBinding.ivBlueFollowAdd.isVisible = !isFollowed
    }

    /**
     * Leaving the window cancels pending work, the same as release.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPending()
    }

    /** Stops the countdown and the score-bar animation when the widget is taken down. */
    fun release() = cancelPending()

    /**
     * Clearing the references lets the next countdown or animation start fresh.
     */
    private fun cancelPending() {
        countDownJob?.cancel()
        countDownJob = null
        sprintAnimator?.cancel()
        sprintAnimator = null
    }
}
