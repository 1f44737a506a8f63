/*
 * Shows a red-versus-blue contribution bar. setContributions stores both scores and turns them
 * into the red share. updateProgress then posts the work until after layout, converts that share
 * into a width for vRed, and either animates the width linearly from its current value or sets it
 * directly. The animated centre image is loaded through Coil's singleton loader once the view is
 * attached. Detaching cancels any running animator.
 */
package com.raldario.winwin.ui.room.belratra.battle.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatContributionProgressViewBinding
import kotlin.math.abs

/**
 * Hi 语音 贡献值pk进度条（只更新数据，不触发接口）
 *
 * @property redData PK双方进度:红色 蓝色
 * @property maxDuration 最大过渡时间
 * @property minDuration 最小过渡时间
 */
class LiveRoomHiChatContributionProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Public so callers can reach the inflated child views directly.
     */
    val mBinding = LiveRoomHiChatContributionProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 偏移量lazy
     */
    private val offsetVal by lazy { 95.dpToPxInt() }

    /**
     * Bounds used by calculateDuration: a full-range change takes maxDuration, and small changes
     * never take less than minDuration.
     */
    private val maxDuration = 1000L
    private var minDuration = 200L

    private var progress = 0.5f
    private var animator: ValueAnimator? = null

    private var animating = false
    
    var redData = 0L
        private set
    var blueData = 0L
        private set

    init {
        // Optional red and blue background attributes replace the layout's drawables. The typed
        // array is recycled once both are read.
        context.obtainStyledAttributes(attrs, R.styleable.RoomPkContributionProgressView).let { ta ->
            ta.getDrawable(R.styleable.RoomPkContributionProgressView_redBackground)?.let {
                mBinding.vRed.background = it
            }
            ta.getDrawable(R.styleable.RoomPkContributionProgressView_blueBackground)?.let {
                mBinding.vBlue.background = it
            }
            ta.recycle()
        }
        // 附加到窗口后再加载中间动画
        if (isAttachedToWindow) {
            val ivProgressCenterAnim = mBinding.ivProgressCenterAnim
            SingletonImageLoader.get(ivProgressCenterAnim.context).enqueue(
                ImageRequest.Builder(ivProgressCenterAnim.context)
                    .data(R.drawable.live_room_hi_chat_contribution_progress_center_anim)
                    .target(ivProgressCenterAnim)
                    .build()
            )
        } else {
            // The listener removes itself on the first attach, so the centre image request is
            // enqueued only once.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    val ivProgressCenterAnim = mBinding.ivProgressCenterAnim
                    SingletonImageLoader.get(ivProgressCenterAnim.context).enqueue(
                        ImageRequest.Builder(ivProgressCenterAnim.context)
                            .data(R.drawable.live_room_hi_chat_contribution_progress_center_anim)
                            .target(ivProgressCenterAnim)
                            .build()
                    )
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        // Starts at an even split without animation, because a zero total maps to 0.5.
        setContributions(0, 0, animate = false)
    }

    /**
     * 动画是否可以继续
     */
    private fun updateCanAnimate() {
        // True only while the red share lies between 10% and 90% inclusive.
        animating = progress in 0.1f..0.9f
    }

    /**
     * 计算持续时间
     */
    fun calculateDuration(begin: Int, end: Int, valueLength: Int): Long {
        // Duration scales with how far the width moves. With valueLength 1000, going from 100 to
        // 400 gives 300 ms. A 50 px move gives 50 ms, which is raised to 200 ms. Moves longer than
        // the range are capped at 1000 ms.
        val abs = abs(begin - end)
        val proportion = (abs.toFloat() / valueLength).coerceAtMost(1f)
        val duration = (maxDuration * proportion).toLong()
        return duration.coerceAtLeast(minDuration)
    }

    /**
     * 计算进度
     */
    fun calculateProgress(redData: Long, blueData: Long): Float {
        val total = redData + blueData
        // A zero or negative total returns an even split and avoids dividing by zero. For example,
        // red 30 and blue 10 give 0.75.
        if (total <= 0) return 0.5f
        return (redData * 1.0f) / total
    }

    /**
     * 设置积分（红蓝双方）
     */
    fun setContributions(redData: Long, blueData: Long, animate: Boolean = true, duration: Long? = null) {
        this.redData = redData
        this.blueData = blueData
        updateProgress(calculateProgress(redData, blueData), animate, duration)
    }

    /**
     * 计算宽度
     */
    fun calculateWidth(progress: Float, valueLength: Int): Int {
        // For example, valueLength 500 and progress 0.75 give 375 plus offsetVal. The clamps keep
        // the scaled part within 0..valueLength even if progress falls outside 0..1.
        return (valueLength * progress).toInt().coerceAtLeast(0).coerceAtMost(valueLength) + offsetVal
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     * @param animate 是否启用动画
     */
    fun updateProgress(progress: Float, animate: Boolean, duration: Long?) {
        this.progress = progress
        updateCanAnimate()
        // Posting defers the work until measuredWidth is known. The floor of 1 keeps
        // calculateDuration from dividing by zero when the view is narrower than both offsets.
        post {
            val valueLength = (this.measuredWidth - offsetVal * 2).coerceAtLeast(1)
            // Starting from vRed's actual width lets a new animation continue from wherever a
            // cancelled one stopped.
            val beginWidth = mBinding.vRed.width
            val endWidth = calculateWidth(progress, valueLength)
            // Cancelling first ensures only one animator drives the width at a time.
            cancelAnimation()
            if (animate) {
                // A caller-supplied duration overrides the distance-based one.
                val ex = duration ?: calculateDuration(beginWidth, endWidth, valueLength)
                animator = ValueAnimator.ofInt(beginWidth, endWidth).apply {
                    this.duration = ex
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        setupProgressWidth(it.animatedValue as Int)
                    }
                }
                animator?.start()
            } else {
                setupProgressWidth(endWidth)
            }
        }
    }

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * 设置红色进度条，实现双方的比例
     */
    private fun setupProgressWidth(endWidth: Int) {
        mBinding.vRed.layoutParams.apply {
            // Skipping unchanged widths avoids a layout request on every animation frame that does
            // not move the bar.
            if (width != endWidth) {
                width = endWidth
                mBinding.vRed.requestLayout()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the animator so it no longer resizes the bar after the view leaves the window.
        cancelAnimation()
        super.onDetachedFromWindow()
    }
}
