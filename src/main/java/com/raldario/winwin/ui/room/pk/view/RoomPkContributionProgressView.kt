/*
 * Shows a red-versus-blue contribution bar. setData stores both totals, redraws the count labels
 * and works out red's share. After queued layout work has run, it sizes the red view to that
 * share, either at once or with a linear animation. Each update cancels any running animator, and
 * so does detaching, while a separate setter swaps the result marker between win, fail, draw and
 * an in-progress animation.
 */
package com.raldario.winwin.ui.room.pk.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkContributionProgressViewBinding
import com.raldario.winwin.model.room.pk.RoomPkResult
import kotlin.math.abs

class RoomPkContributionProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Side padding that is taken out of the measured width and added back to every red width, so
     * the red part never fully disappears.
     */
    private val offsetVal by lazy { 42.dpToPxInt() }
    private val maxAnimDuration = 1_000L
    private val minAnimDuration = 2_00L

    val mBinding: LiveRoomPkContributionProgressViewBinding by lazy {
        LiveRoomPkContributionProgressViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    private var animator: ValueAnimator? = null

    private var progressRatio = 0.5F

    /**
     * Touching root forces the lazy binding to inflate before the styled backgrounds are applied;
     * the bar then starts at an even split with no animation.
     */
    init {
        // 布局
        mBinding.root

        // 属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoomPkContributionProgressView)
        array.getDrawable(R.styleable.RoomPkContributionProgressView_redBackground)?.let {
            mBinding.vRed.background = it
        }
        array.getDrawable(R.styleable.RoomPkContributionProgressView_blueBackground)?.let {
            mBinding.vBlue.background = it
        }
        array.recycle()

        // 更新视图
        setData(0, 0, animate = false)
    }

    /**
     * For example, with a max width of 300 px, a 60 px change lasts 200 ms and a 150 px change
     * lasts 500 ms, while a 30 px change is raised from 100 ms to 200 ms.
     */
    private fun calcDuration(startWidth: Int, endWidth: Int, maxWidth: Int): Long {
        // The duration is proportional to the change relative to maxWidth, between 200 ms and
        // 1000 ms; a full-width change takes 1000 ms.
        return ((abs(startWidth - endWidth).toFloat() / maxWidth).coerceAtMost(1F) * maxAnimDuration).toLong().coerceAtLeast(minAnimDuration)
    }

    /**
     * Red's share of the total: 30 red and 10 blue give 0.75, and a total of zero or less falls
     * back to an even 0.5.
     */
    private fun calcRatio(red: Long, blue: Long): Float {
        val total = red + blue
        return if (total <= 0) {
            0.5F
        } else {
            red * 1.0F / total
        }
    }

    fun setData(red: Long, blue: Long, animate: Boolean = true, duration: Long? = null) {
        this.redData = red
        this.blueData = blue
        updateCountText()
        animateToProgress(calcRatio(red, blue), animate, duration)
    }

    /**
     * Scales the share over the usable width, clamps it into 0..maxWidth and adds the side
     * padding, so 0.5 over 300 px gives 150 plus offsetVal.
     */
    private fun calcWidth(ratio: Float, maxWidth: Int): Int {
        return ((maxWidth * ratio).toInt().coerceAtLeast(0)).coerceAtMost(maxWidth) + this.offsetVal
    }

    private fun animateToProgress(ratio: Float, animate: Boolean, duration: Long?) {
        progressRatio = ratio
        cancelAnimation()
        // 等待测量完成后再计算宽度
        post {
            // A post queued by an earlier call may already have started an animator, so cancelling
            // here leaves only this call's target running.
            cancelAnimation()
            // Clamped to at least 1 so calcDuration never divides by zero when the view has no
            // width yet.
            val maxWidth = (measuredWidth - offsetVal * 2).coerceAtLeast(1)
            val startWidth = mBinding.vRed.width
            val endWidth = calcWidth(ratio, maxWidth)
            if (animate) {
                val animDuration = duration ?: calcDuration(startWidth, endWidth, maxWidth)
                animator = ValueAnimator.ofInt(startWidth, endWidth).apply {
                    this.duration = animDuration
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        setupProgressWidth(it.animatedValue as Int)
                    }
                    start()
                }
            } else {
                setupProgressWidth(endWidth)
            }
        }
    }

    var redData: Long = 0L
        private set

    var blueData: Long = 0L
        private set

    // 更新文字信息
    @SuppressLint("SetTextI18n")
    private fun updateCountText() {
        mBinding.tvRedCount.text = build(redData.toString(), Color.parseColor("#9F006A"), 1.5F.dpToPx())
        mBinding.tvBlueCount.text = build(blueData.toString(), Color.parseColor("#001D90"), 1.5F.dpToPx())
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * Stops the animator so its update listener no longer resizes a detached view.
     */
    override fun onDetachedFromWindow() {
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    private var resultSet = false
    private var pkResult: RoomPkResult? = null

    fun setRedPkResult(result: RoomPkResult?) {
        // pkResult starts as null, so the resultSet flag lets a first null call still show the
        // in-progress marker; after that, only a changed result redraws.
        if (this.pkResult != result || (result == null && !resultSet)) {
            resultSet = true
            pkResult = result
            setupPkResultView(result)
        }
    }

    /**
     * Finished results use a 30 dp tall image; null or any other value uses 16 dp and loads the
     * in-progress animation.
     */
    private fun setupPkResultView(result: RoomPkResult?) {
        when (result) {
            RoomPkResult.WIN -> {
                mBinding.tvResult.layoutParams = mBinding.tvResult.layoutParams.apply {
                    height = 30.dpToPxInt()
                }
                mBinding.tvResult.setImageResource(R.mipmap.live_room_pk_result_progress_win_ic)
            }

            RoomPkResult.FAIL -> {
                mBinding.tvResult.layoutParams = mBinding.tvResult.layoutParams.apply {
                    height = 30.dpToPxInt()
                }
                mBinding.tvResult.setImageResource(R.mipmap.live_room_pk_result_progress_fail_ic)
            }

            RoomPkResult.DRAW -> {
                mBinding.tvResult.layoutParams = mBinding.tvResult.layoutParams.apply {
                    height = 30.dpToPxInt()
                }
                mBinding.tvResult.setImageResource(R.mipmap.live_room_pk_result_progress_draw_ic)
            }

            else -> {
                mBinding.tvResult.layoutParams = mBinding.tvResult.layoutParams.apply {
                    height = 16.dpToPxInt()
                }
                mBinding.tvResult.loadWithPlaceholder(R.drawable.live_room_pk_progress_ing_anim, -1)
            }
        }
    }

    /**
     * Writes the width and requests layout only when it differs, so repeated frames with the same
     * value do nothing.
     */
    private fun setupProgressWidth(width: Int) {
        mBinding.vRed.layoutParams.also {
            if (it.width != width) {
                it.width = width
                mBinding.vRed.requestLayout()
            }
        }
    }

}
