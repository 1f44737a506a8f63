/*
 * Draws a prize wheel: setPrizes stores the labels and the angle per prize, then lays the labels
 * out on a circle once the container has a size. startSpin turns the background and the label
 * container together so the target label stops at the top, then flashes a highlight and calls
 * onEnd. Spinning is refused while a spin is running or while the wheel is locked. isLocked starts
 * true, so unlockSpin must be called before any spin, and setPrizes must come first so the angle
 * per prize is set.
 */
package com.raldario.winwin.ui.main.widgit.reward.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.raldario.base.ext.dpToPx
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.RewardsBigTurntableViewBinding
import com.raldario.winwin.helper.SoundEffectPlayer
import kotlin.math.cos
import kotlin.math.sin

/**
 *
 * 大转盘控件
 */
class RewardsBigTurntableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Kept so that onDetachedFromWindow can cancel the running spin.
     */
    private var spinAnimator: AnimatorSet? = null
    private var prizeCount: Int = 0
    /**
     * Set in setPrizes as 360 / prizeCount; for example, 8 prizes give 45°.
     */
    private var anglePerPrize: Float = 0f
    /**
     * Becomes true when startSpin accepts a call, and is cleared only after the flash ends or the
     * spin is cancelled.
     */
    private var isSpinning: Boolean = false

    // 旋转结束并高亮闪烁完成后的回调
    var onEnd: (() -> Unit)? = null

    /**
     * Inflated with attach set to true, so the layout's views become children of this FrameLayout.
     */
    private val binding: RewardsBigTurntableViewBinding =
        RewardsBigTurntableViewBinding.inflate(LayoutInflater.from(context), this, true)

    // 转盘接口奖品
    private var prizes: List<String> = emptyList()

    // 转盘是否锁住
    private var isLocked: Boolean = true

    /**
     * 定位圆环视图的位置
     * @param angle         角度
     * @param distance      到容器中心的距离
     * @param view          数字项视图
     * @param centerX       容器宽度的一半
     * @param centerY       容器高度的一半
     */
    private fun positionOnCircle(angle: Float, distance: Float, view: View, centerX: Float, centerY: Float) {
        // Angle 0° points right, and because screen y grows downward, 90° points down and 270°
        // points up; with angle 270 and distance 100, the offset is about (0, -100), directly
        // above the centre.
        val radians = Math.toRadians(angle.toDouble())
        val offsetX = (distance * cos(radians)).toFloat()
        val offsetY = (distance * sin(radians)).toFloat()
        // Half the item's size is subtracted so the item's centre, not its corner, lands on the
        // circle point.
        view.translationX = centerX + offsetX - view.width / 2f
        view.translationY = centerY + offsetY - view.height / 2f
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        // Each label is rotated by its own angle, so it faces along its radius.
        view.rotation = angle
    }

    /**
     * 布局小圆环内的数字
     */
    private fun layoutNumbers() {
        // Clearing first keeps labels from piling up when setPrizes is called again.
        binding.clNumbersContainer.removeAllViews()
        val centerX = binding.clNumbersContainer.width / 2f
        val centerY = binding.clNumbersContainer.height / 2f
        //数字所在圆的半径 = 容器宽度的一半 * 0.63f
        val radius = binding.clNumbersContainer.width / 2f * 0.63f
        for (index in 0 until prizeCount) {
            // The item is inflated against the container to get matching layout params, but it is
            // added by addView below.
            val itemView = LayoutInflater.from(context).inflate(R.layout.rewards_big_turntable_number_item, binding.clNumbersContainer, false)
            val tvPrizeValue = itemView.findViewById<TextView>(R.id.tvPrizeValue)
            tvPrizeValue.text = SpanTextBuilder.build(
                prizes[index],
                Color.parseColor("#5D0957"),
                1f.dpToPx()
            )
            binding.clNumbersContainer.addView(itemView)
            //第一个数字从顶部(270°)开始，之后每个依次偏移 anglePerPrize
            val angle = (270f + index * anglePerPrize) % 360
            // This is posted because width and height stay 0 until the item is measured, and
            // positionOnCircle needs them.
            itemView.post {
                positionOnCircle(angle, radius, itemView, centerX, centerY)
            }
        }
    }

    /**
     * 锁槽位
     */
    fun lockSpin() {
        isLocked = true
        binding.ivSignInLady2.visibility = GONE
        binding.ivWinHighlight.visibility = GONE
        binding.tvRemaining.visibility = GONE
        binding.ivCenterSpin.setImageResource(R.mipmap.rewards_big_turntable_lock_ic)
    }

    /**
     * 开始转动
     * @param target 中奖下标（转到那个视图）
     * @param onStart 开始转动回调
     */
    fun startSpin(target: Int, onStart: () -> Unit) {
        // Extra calls during a spin, or while locked, are silently ignored.
        if (isSpinning || isLocked) return
        isSpinning = true
        binding.ivWinHighlight.visibility = GONE
        //转8圈(2880°)后停在中奖下标对应的角度
        val endValue = -(target * anglePerPrize) + 2880f
        //旋转背景图
        val spinAnimation = ObjectAnimator.ofFloat(
            binding.ivTurntableBg,
            "rotation",
            0f,
            endValue
        )
        //旋转中间的数字容器
        val spinTickAnimation = ObjectAnimator.ofFloat(
            binding.clNumbersContainer,
            "rotation",
            0f,
            endValue
        )
        // Both animators run from 0 to the same endValue. With 8 prizes and target 3, endValue =
        // 2880 − 135 = 2745°, and label 3 moves from 405 ≡ 45° to 45 − 135 ≡ 270°, the top. Each
        // spin starts at 0, so the wheel snaps back from its last stop.
        spinAnimator = AnimatorSet().apply {
            playTogether(spinAnimation, spinTickAnimation)
            duration = 5000L
            // The spin starts fast and slows to a stop over 5 seconds.
            interpolator = DecelerateInterpolator(1.5f)
            addListener(object : AnimatorListenerAdapter() {
                // This flag is needed because Android still calls onAnimationEnd after
                // onAnimationCancel.
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    SoundEffectPlayer.playSound(R.raw.reward_big_turntable_sound_effect)
                    onStart.invoke()
                }

                // A cancelled spin (the view left the window) wins nothing: no flash and no onEnd.
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    isSpinning = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    //添加高亮动画
                    binding.ivWinHighlight.visibility = VISIBLE
                    // Six 250 ms passes (repeatCount 5, reversing) take 1.5 s, going 1→0→1 three
                    // times and ending fully visible.
                    ObjectAnimator.ofFloat(
                        binding.ivWinHighlight,
                        "alpha",
                        1f,
                        0f
                    ).apply {
                        duration = 250L
                        repeatCount = 5
                        repeatMode = ObjectAnimator.REVERSE
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // After a full spin the flag is cleared only after the flash, so
                                // a new spin cannot start while it is still blinking.
                                isSpinning = false
                                onEnd?.invoke()
                            }
                        })
                    }.start()
                }
            })
            //开始旋转
            start()
        }
    }

    /**
     * 解锁槽位
     */
    fun unlockSpin() {
        isLocked = false
        binding.ivSignInLady2.visibility = VISIBLE
        // The highlight from a previous win is hidden again.
        binding.ivWinHighlight.visibility = GONE
        binding.tvRemaining.visibility = VISIBLE
        binding.ivCenterSpin.setImageResource(R.mipmap.rewards_big_turntable_spin_ic)
    }

    /**
     * 消毁后取消动画
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spinAnimator?.cancel()
        // This is nulled so a later detach does nothing.
        spinAnimator = null
    }

    /**
     * 设置转动点击事件
     */
    fun setOnSpinClickListener(block: () -> Unit) {
        // A click only forwards to the caller, which decides whether to call startSpin; the lock
        // and spin checks happen there.
        binding.ivCenterSpin.setOnClickListener {
            block.invoke()
        }
    }

    /**
     * 往转盘接口设置数值，并初始化转盘
     */
    fun setPrizes(prizes: List<String>) {
        this.prizes = prizes
        prizeCount = prizes.size
        anglePerPrize = 360f / prizeCount
        // This runs once, just before the next draw, when the container has been laid out and
        // layoutNumbers can read its width and height.
        OneShotPreDrawListener.add(binding.clNumbersContainer) {
            layoutNumbers()
        }
    }

    /**
     * 设置可转转数
     */
    fun setRemainingCount(count: Int) {
        binding.tvRemaining.visibility = VISIBLE
        // The count is appended directly after the text of the string resource.
        binding.tvRemaining.text = ResourcesHelper.getString(R.string.str_today_big_turntable_remaining_count) + count
    }
}
