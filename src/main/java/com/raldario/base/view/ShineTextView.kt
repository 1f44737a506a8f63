/*
 * Draws the text with a horizontal two-color gradient and sweeps a soft highlight band across it
 * in an endless loop. updateGradients builds both shaders from the current width, so it runs on
 * size change and whenever a color setter fires. startAnimation drives shineOffset through a
 * ValueAnimator that invalidates on each update. onDraw paints the text into an offscreen layer,
 * then composites the band with SRC_ATOP so it lands only on text pixels. The attach, detach and
 * window-visibility callbacks start or stop the loop according to autoStart.
 */
package com.raldario.base.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 文字使用渐变色绘制，并带有循环移动光泽动画的 TextView
 *
 * 默认在可见时自动启动动画
 */
class ShineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 文字渐变
    private var textGradient: LinearGradient? = null

    // 光泽渐变
    private var shineGradient: LinearGradient? = null
    /**
     * SRC_ATOP keeps the destination alpha, so the full-size band rectangle tints only pixels the
     * text already covers inside the saved layer.
     */
    private val shinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    // 动画参数
    private var shineOffset = 0f
    /**
     * Set only by startAnimation and cleared by stopAnimation; onDraw skips the band while it is
     * false.
     */
    private var animating = false
    private var animator: ValueAnimator? = null
    private var shineMatrix = Matrix()

    // 默认渐变色
    var textGradientStart: Int = Color.WHITE
        set(value) {
            field = value
            // 更新渐变并重绘
            updateGradients()
            invalidate()
        }

    var textGradientEnd: Int = Color.BLACK
        set(value) {
            field = value
            // 更新渐变并重绘
            updateGradients()
            invalidate()
        }

    // 光泽颜色
    var shineColor: Int = Color.WHITE
        set(value) {
            field = value
            // 更新渐变并重绘
            updateGradients()
            invalidate()
        }

    // 是否自动启动（当view可见时）
    var autoStart: Boolean = true

    /**
     * 更新渐变色（尺寸未确定时不处理）
     */
    fun updateGradients() {
        // Before layout the width is 0, so nothing is built and the text draws without a gradient;
        // onSizeChanged calls this again once a width exists.
        if (width > 0) {
            // 预创建文字渐变
            textGradient = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                intArrayOf(textGradientStart, textGradientEnd),
                null, Shader.TileMode.CLAMP
            )

            // 创建光泽渐变（使用外部配置的颜色），两端为透明白色
            val shineWidth = width * 0.8f
            // The band spans 80% of the width, e.g. 200 px for a 250 px view. It is full
            // shineColor between stops 0.4 and 0.6, which is 40 px, and fades to transparent at
            // both ends. CLAMP keeps everything outside the band transparent.
            val shineColors = intArrayOf(
                0x00FFFFFF,
                shineColor,
                shineColor,
                0x00FFFFFF
            )
            shineGradient = LinearGradient(
                0f, 0f, shineWidth, 0f,
                shineColors,
                floatArrayOf(0f, 0.4f, 0.6f, 1f),
                Shader.TileMode.CLAMP
            )
            shinePaint.shader = shineGradient
        }
    }

    /**
     * 启动动画
     * @param duration 动画时长（毫秒）
     */
    fun startShine(
        textGradientStart: Int,
        textGradientEnd: Int,
        shineColor: Int = Color.WHITE,
        duration: Long = 2500L
    ) {
        this.isSelected = true
        this.textGradientStart = textGradientStart
        this.textGradientEnd = textGradientEnd
        this.shineColor = shineColor
        autoStart = true

        // The color setters above have already rebuilt the gradients, so only the animation still
        // needs starting.
        startAnimation(duration)

    }

    /**
     * 启动动画
     */
    fun startAnimation(duration: Long = 2500) {
        // 如果view还未测量，延迟启动
        if (width == 0) {
            // The call is retried after the pending layout, and it keeps reposting until the width
            // is non-zero.
            post { startAnimation(duration) }
            return
        }

        // Cancelling any running animator first keeps two animators from writing shineOffset at
        // once. The attach and visibility callbacks can both reach this method.
        stopAnimation()
        animating = true

        // The band's left edge runs from one width left of the view to 1.5 widths right. For a 250
        // px view that is -250 to 375, so the 200 px band starts and ends fully outside.
        animator = ValueAnimator.ofFloat(-width.toFloat(), width * 1.5f).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                shineOffset = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        animating = false
        animator?.cancel()
        animator = null
        // Resetting the offset and invalidating removes the band on the next draw.
        shineOffset = 0f
        invalidate()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        // 使用配置的渐变色绘制文字
        paint.shader = textGradient
        // The offscreen layer isolates the text, so SRC_ATOP composites against the text alone and
        // not against whatever lies beneath the view.
        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 绘制文字（此时使用渐变shader）
        super.onDraw(canvas)

        if (animating && shineGradient != null) {
            // 设置光泽移动的偏移
            shineMatrix.setTranslate(shineOffset, 0f)
            shineGradient?.setLocalMatrix(shineMatrix)

            // 只在文字区域内绘制光泽
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shinePaint)
        }

        // Restoring merges the layer, text plus band, back onto the canvas.
        canvas.restoreToCount(layerId)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸改变时重新创建渐变
        updateGradients()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // 可见性变化时启动或停止动画
        if (visibility == VISIBLE) {
            // On becoming visible the animation restarts from the start of its sweep, because
            // startAnimation builds a new animator.
            if (autoStart) {
                startAnimation()
            }
        } else {
            stopAnimation()
        }
    }
}
