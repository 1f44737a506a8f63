/*
 * Shows a countdown image picked by the number passed to setTime, and pulses it by scaling 1.0 to
 * 1.3 and back to 1.0 over one second each time a matching image is found. One animator field
 * holds the running pulse. Each new pulse cancels the previous one, and hiding or detaching the
 * view cancels and clears it, so nothing keeps scaling a view that is not shown.
 */
package com.raldario.winwin.ui.room.pk.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ResourceUtils

/**
 * <pre>
 *     desc  : PK 结束倒计时控件
 * </pre>
 */
class RoomPkEndCountdownV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var countdownAnimator: ValueAnimator? = null

    /*** 开始心跳动画 ***/
    private fun startPulseAnimation() {
        // Cancel first so two animators never write scaleX and scaleY at the same time.
        countdownAnimator?.cancel()
        countdownAnimator = ValueAnimator.ofFloat(1.0f, 1.3f, 1.0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                val scale = it.animatedValue as Float
                scaleX = scale
                scaleY = scale
            }
            start()
        }
    }

    /*** 停止心跳动画 ***/
    private fun stopPulseAnimation() {
        countdownAnimator?.cancel()
        countdownAnimator = null
    }

    override fun onDetachedFromWindow() {
        stopPulseAnimation()
        super.onDetachedFromWindow()
    }

    fun setTime(time: Long) {
        // For example, time 3 looks up ic_room_pk_countdown_icon_3. If no such image exists, the
        // id is not above zero and both the image and the pulse stay as they were.
        val currentResId = ResourceUtils.getMipmapIdByName("ic_room_pk_countdown_icon_$time")
        if (currentResId > 0) {
            setImageResource(currentResId)
            startPulseAnimation()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            stopPulseAnimation()
        }
    }
}
