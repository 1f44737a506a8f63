/*
 * Formats Long counts for display and animates between them. It groups digits with commas in the
 * US locale and cuts values to whole or one-decimal K/M forms by truncation. It also drives a
 * decelerating ValueAnimator whose length grows with the digit count of the change. The functions
 * share no state.
 */
package app.ui.dialogs

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * 例如：3781 -> "3,781"
 */
fun Long.formatWithCommas(): String {
    // A new formatter is built on each call with Locale.US, so the grouping separator is a comma,
    // e.g. 3781 -> "3,781". If formatting throws, plain toString is returned.
    val numberFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
    // 设置格式模式
    numberFormat.applyPattern("#,###")
    return try {
        numberFormat.format(this)
    } catch (e: Throwable) {
        this.toString()
    }
}

/**
 * 从 start -> end 的数字动画
 * @param maxDuration 最大动画时长（毫秒）
 * @param onUpdate 数值更新回调
 * @param onEnd 动画结束回调（可选）
 *
 * 0 -> 10， 动画时长 200毫秒
 * 0 -> 1000， 动画时长 400毫秒
 * 0 -> 1_0000， 动画时长 500毫秒
 * 0 -> 1_000_000 时间大约 700毫秒左右
 * 0 -> 1_000_0000 时间大约 800毫秒左右
 * 没有封顶，需要控制maxDuration来控制最大动画时长
 */
fun animateValue(
    start: Long,
    end: Long,
    maxDuration: Long = 1000L,
    onUpdate: (Long) -> Unit,
    onEnd: (() -> Unit)? = null
) {
    // Equal endpoints skip the animator, and onUpdate and onEnd run at once on the calling thread.
    if (start == end) {
        onUpdate(end)
        onEnd?.invoke()
        return
    }

    // 计算动画时长：根据数值差异计算
    val digitCount = abs(end - start).toString().length.coerceAtLeast(1)
    // Duration is 100 ms per digit of the difference, capped at maxDuration. For example, 0 -> 10
    // has 2 digits and gives 200 ms, and 0 -> 1_000_000 has 7 digits and gives 700 ms.
    val duration = (digitCount * 100L).coerceAtMost(maxDuration)

    // The animation runs on Float values, and each frame's value is truncated to Long before it is
    // passed to onUpdate.
    val animator = ValueAnimator.ofFloat(start.toFloat(), end.toFloat()).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()

        addUpdateListener { valueAnimator ->
            (valueAnimator.animatedValue as? Float)?.toLong()?.let { value ->
                onUpdate(value)
            }
        }

        addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled animation
            // still reports end and runs onEnd.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 确保最终值正确
                onUpdate(end)
                onEnd?.invoke()
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }

    animator.start()
}

/**
 * 例如：3，780 -> "3K"， 3，500 -> "3K", 3_470_000 -> 3M
 */
fun Long.abbreviate(): String {
    return when {
        // Integer division truncates: 3780 -> 3K, 999_999 -> 999K, 3_470_000 -> 3M. Negative
        // values are all below 1000 and are printed as is.
        this < 1_000 -> this.toString()                       // 小于 1000 原样输出

        this < 1_000_000 -> "${this / 1_000}K"              // 大于等于 1K，转成千，并用 K 表示。

        else -> "${this / 1_000_000}M"                      // 转成百万，并用 M 表示
    }
}

/**
 * 例如：3，780 -> "3.7K"， 3，500 -> "3.5K", 3_470_000 -> 3.4M
 */
fun Long.abbreviateWithDecimal(): String {
    return when {
        this < 1_000 -> this.toString()                       // 小于 1000 原样输出

        this < 1_000_000 -> {                               // 大于等于 1K，转成千，并用 K 表示。
            // 如果 this 小数部分为 0，使用 .0 格式；否则保留 1 位小数（向下取整）
            if (this % 1_000 == 0L) {
                "${this / 1_000}.0K"
            } else {
                // The whole part and the remainder are formatted separately. For 3780, digit is 3
                // and the remainder is BigDecimal 0.780, which formats as ".7" with
                // RoundingMode.DOWN, giving 3.7K.
                val digit = this / 1_000
                val decimal = DecimalFormat(".0").apply { roundingMode = RoundingMode.DOWN }
                    .format(BigDecimal.valueOf(this % 1_000, 3))
                "$digit${decimal}K"
            }
        }

        else -> {
            // 如果 this 小数部分为 0，使用 .0 格式；否则保留 1 位小数（向下取整）
            if (this % 1_000_000 == 0L) {
                "${this / 1_000_000}.0M"
            } else {
                // The same scheme is used at scale 6: 3_470_000 gives digit 3 and 0.470000 ->
                // ".4", so the result is 3.4M.
                val digit = this / 1_000_000
                val decimal = DecimalFormat(".0").apply { roundingMode = RoundingMode.DOWN }
                    .format(BigDecimal.valueOf(this % 1_000_000, 6))
                "$digit${decimal}M"
            }
        }
    }
}
