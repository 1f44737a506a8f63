/*
 * Shows the red and blue sides' PK results and their win-streak labels. For a side, the result
 * picks an animated image and a final image from a three-entry table. With animation, the animated
 * image loads first; its callback then shows the final image and moves and resizes the image view
 * from its current geometry to fixed end values over 400 ms. Without animation, the view jumps
 * straight to those values. Streak labels slide in from outside their own side when the count is
 * at least 2, and slide out and become GONE below that. Each side keeps its running animator, so a
 * new run cancels the old one, and detaching cancels both.
 */
package com.raldario.winwin.ui.room.pk.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import coil3.load
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithCallback
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkResultViewBinding
import com.raldario.winwin.model.room.pk.RoomPkResult

/**
 * <pre>
 *     desc  : PK 结果
 * </pre>
 */
class RoomPkResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    val mBinding: LiveRoomPkResultViewBinding by lazy {
        LiveRoomPkResultViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Reading the lazy binding here forces inflation during construction, so the child views
        // exist before any setter runs.
        mBinding.root
    }

    /*** 结果资源数据集合 ***/
    private val resultResDataList: List<ResultResData> by lazy {
        // Order matters: the first entry (DRAW) is also the fallback used by findResultRes.
        mutableListOf<ResultResData>().apply {
            add(
                ResultResData(
                    RoomPkResult.DRAW,
                    R.drawable.live_room_pk_result_draw_anim,
                    R.mipmap.live_room_pk_result_draw_ic
                )
            )
            add(
                ResultResData(
                    RoomPkResult.WIN,
                    R.drawable.live_room_pk_result_win_anim,
                    R.mipmap.live_room_pk_result_win_ic
                )
            )
            add(
                ResultResData(
                    RoomPkResult.FAIL,
                    R.drawable.live_room_pk_result_fail_anim,
                    R.mipmap.live_room_pk_result_fail_ic
                )
            )
        }
    }

    /*** 红色动画最终数据 ***/
    private val redAnimFinalData: ResultAnimFinalData by lazy {
        // End geometry is given in dp and converted to px. Both sides share the 60dp width and the
        // 197dp top margin and differ only in start margin (6dp versus 309dp), which places them
        // on opposite sides.
        ResultAnimFinalData(
            width = 60.dpToPxInt(),
            marginTop = 197.dpToPxInt(),
            marginStart = 6.dpToPxInt()
        )
    }

    /*** 蓝色动画最终数据 ***/
    private val blueAnimFinalData: ResultAnimFinalData by lazy {
        ResultAnimFinalData(
            width = 60.dpToPxInt(),
            marginTop = 197.dpToPxInt(),
            marginStart = 309.dpToPxInt()
        )
    }

    /*** 红色动画 ***/
    private var redResultAnimator: Animator? = null

    /*** 蓝色动画 ***/
    private var blueResultAnimator: Animator? = null

    /*** 根据 PK 结果查找对应资源 ***/
    private fun findResultRes(result: RoomPkResult): ResultResData {
        // A result with no matching entry falls back to the first entry, so it shows the draw
        // images.
        return resultResDataList.find { it.readResult() == result } ?: resultResDataList.first()
    }

    /*** 创建动画 ***/
    private fun createResultAnimator(view: ImageView, data: ResultAnimFinalData): Animator {
        // Start values are captured once, when the animator is created, so the move begins from
        // the view's geometry at that moment. For example, a start width of 40px and a target of
        // 180px give a delta of 140, so at an animated value of 0.5 the width is 40 + 70 = 110px.
        val startWidth = view.width
        val deltaWidth = data.readWidth() - startWidth

        // If the params are not margin params, the start margins are taken as 0.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        val startMarginTop = params?.topMargin ?: 0
        val deltaMarginTop = data.readMarginTop() - startMarginTop

        val startMarginStart = params?.marginStart ?: 0
        val deltaMarginStart = data.readMarginStart() - startMarginStart

        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                val currentParams = view.layoutParams as ViewGroup.MarginLayoutParams
                val newWidth = startWidth + (deltaWidth * value).toInt()
                currentParams.width = newWidth
                // Height follows width, so the image stays square for the whole animation.
                currentParams.height = newWidth
                val newMarginTop = startMarginTop + (deltaMarginTop * value).toInt()
                currentParams.topMargin = newMarginTop
                val newMarginStart = startMarginStart + (deltaMarginStart * value).toInt()
                currentParams.marginStart = newMarginStart
                // Reassigning layoutParams requests a new layout, so the size and margin change
                // appears on every frame.
                view.layoutParams = currentParams
            }
            duration = 400
            interpolator = LinearInterpolator()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any running move so no update listener touches the views after detach; the
        // fields keep their references.
        redResultAnimator?.cancel()
        blueResultAnimator?.cancel()
    }

    fun setBlueResult(result: RoomPkResult, isAnim: Boolean) {
        val resultResData = findResultRes(result)
        mBinding.ivBlueResult.visibility = View.VISIBLE
        if (isAnim) {
            // Everything from the final image to storing the animator runs inside the callback
            // passed to loadWithCallback, so the move starts only after that call hands control
            // back.
            mBinding.ivBlueResult.loadWithCallback(resultResData.readAnimId(), 1) {
                mBinding.ivBlueResult.load(resultResData.readFinalResId())
                // 执行动画
                blueResultAnimator?.cancel()
                val animator = createResultAnimator(mBinding.ivBlueResult, blueAnimFinalData)
                animator.start()
                blueResultAnimator = animator
            }
        } else {
            // The non-animated path applies the same final image and end geometry that the
            // animator reaches at value 1.
            mBinding.ivBlueResult.setImageResource(resultResData.readFinalResId())
            mBinding.ivBlueResult.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.width = blueAnimFinalData.readWidth()
                params.height = blueAnimFinalData.readWidth()
                params.topMargin = blueAnimFinalData.readMarginTop()
                params.marginStart = blueAnimFinalData.readMarginStart()
                layoutParams = params
            }
        }
    }

    fun setRedResult(result: RoomPkResult, isAnim: Boolean) {
        val resultResData = findResultRes(result)
        mBinding.ivRedResult.visibility = View.VISIBLE
        if (isAnim) {
            mBinding.ivRedResult.loadWithCallback(resultResData.readAnimId(), 1) {
                // Mirrors the blue side, but uses the red end geometry and the red animator field.
                mBinding.ivRedResult.load(resultResData.readFinalResId())
                // 执行动画
                redResultAnimator?.cancel()
                val animator = createResultAnimator(mBinding.ivRedResult, redAnimFinalData)
                animator.start()
                redResultAnimator = animator
            }
        } else {
            mBinding.ivRedResult.setImageResource(resultResData.readFinalResId())
            mBinding.ivRedResult.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.width = redAnimFinalData.readWidth()
                params.height = redAnimFinalData.readWidth()
                params.topMargin = redAnimFinalData.readMarginTop()
                params.marginStart = redAnimFinalData.readMarginStart()
                layoutParams = params
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupBlueWinningStreak(winCount: Int?) {
        // A null count leaves the label untouched. Counts 0 and 1 hide it, and 2 or more show it.
        winCount?.let {
            if (it < 2) {
                // If the label is already gone, there is nothing to slide out.
                if (mBinding.tvBlueWinCount.visibility == View.GONE) return
                // Posted so the label's width is known. The label slides right by its own width,
                // off its edge, and becomes GONE only when the animation ends; a cancel leaves it
                // visible.
                mBinding.tvBlueWinCount.post {
                    ObjectAnimator.ofFloat(
                        mBinding.tvBlueWinCount, "translationX",
                        mBinding.tvBlueWinCount.width.toFloat()
                    ).apply {
                        duration = 500
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                mBinding.tvBlueWinCount.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                        start()
                    }
                }
            } else {
                // The text updates even when the label is already visible, so a rising count
                // changes without replaying the slide-in.
                mBinding.tvBlueWinCount.text =
                    "${it}${resources.getString(R.string.str_room_pk_result_winning_streak1)}"
                if (mBinding.tvBlueWinCount.visibility == View.VISIBLE) return
                // INVISIBLE still takes part in layout, so the posted block reads the measured width.
                mBinding.tvBlueWinCount.visibility = View.INVISIBLE
                mBinding.tvBlueWinCount.post {
                    // The label starts shifted right by its full width and then animates back to
                    // offset 0.
                    mBinding.tvBlueWinCount.translationX = mBinding.tvBlueWinCount.width.toFloat()
                    mBinding.tvBlueWinCount.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(mBinding.tvBlueWinCount, "translationX", 0f).apply {
                        duration = 500
                        start()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupRedWinningStreak(winCount: Int?) {
        // Mirrors the blue label but slides in and out toward the left, using a negative width.
        winCount?.let {
            if (it < 2) {
                if (mBinding.tvRedWinCount.visibility == View.GONE) return
                mBinding.tvRedWinCount.post {
                    ObjectAnimator.ofFloat(
                        mBinding.tvRedWinCount, "translationX",
                        -mBinding.tvRedWinCount.width.toFloat()
                    ).apply {
                        duration = 500
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                mBinding.tvRedWinCount.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                        start()
                    }
                }
            } else {
                // Unlike the blue label, the text puts the string before the number.
                mBinding.tvRedWinCount.text =
                    "${resources.getString(R.string.str_room_pk_result_winning_streak)}${it}"
                if (mBinding.tvRedWinCount.visibility == View.VISIBLE) return
                mBinding.tvRedWinCount.visibility = View.INVISIBLE
                mBinding.tvRedWinCount.post {
                    // Shifting left by the label's own width starts it fully outside its resting
                    // place on the left.
                    mBinding.tvRedWinCount.translationX = -mBinding.tvRedWinCount.width.toFloat()
                    mBinding.tvRedWinCount.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(mBinding.tvRedWinCount, "translationX", 0f).apply {
                        duration = 500
                        start()
                    }
                }
            }
        }
    }

    /*** 结果动画最终数据 ***/
    private data class ResultAnimFinalData(
        private val width: Int, private val marginTop: Int, private val marginStart: Int
    ) {
        /*** 获取 宽 ***/
        fun readWidth(): Int = this.width

        /*** 获取 距离上边界 ***/
        fun readMarginTop(): Int = this.marginTop

        /*** 获取 距离起始边界 ***/
        fun readMarginStart(): Int = marginStart
    }

    /*** 结果资源数据 ***/
    data class ResultResData(
        private val result: RoomPkResult, private val animId: Int, private val finalResId: Int
    ) {
        /*** 获取 PK 结果类型 ***/
        fun readResult(): RoomPkResult = this.result

        /*** 获取 动画图片 ***/
        fun readAnimId(): Int = this.animId

        /*** 获取 最终图片 ***/
        fun readFinalResId(): Int = this.finalResId
    }
}
