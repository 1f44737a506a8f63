/*
 * Draws an open ring gauge: a 260-degree arc with a 100-degree gap, drawn in three passes that
 * share one Paint. First the full arc is stroked in the track colour. Then a thinner arc in
 * progressBgColor is drawn, inset by strokeWidth on each side, so the track shows only as a rim.
 * Last, the progress arc covers the progress fraction of the sweep. onSizeChanged fits the arc's
 * bounds inside the view, and setProgress clamps the fraction and redraws.
 */
package com.raldario.winwin.ui.profile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R

class UserLevelProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * 当前进度
     */
    var progress = 0f
        @Synchronized get
        private set

    /**
     * The Paint is created on first use in onDraw and reused for every pass, so each pass must
     * reset colour, style and width.
     */
    private val paintLazy = lazy { createPaint() }
    private val mPaint by paintLazy

    /**
     * 圆环宽度
     */
    var annulusWidth: Float = dpToPxInt(7).toFloat()

    /**
     * 描边宽度
     */
    var strokeWidth: Float = dpToPxInt(1).toFloat()

    /**
     * 进度条填充背景颜色
     */
    var progressBgColor = "#A80D9C".toColorInt()
    /**
     * 进度背景颜色
     */
    private val trackColor = "#FFD152".toColorInt()
    /**
     * 进度颜色
     */
    private val progressColor = "#FFD152".toColorInt()

    /**
     * 外圆矩形
     */
    val ovalStroke = RectF()

    /**
     * 开口角度
     */
    private val gapAngle = 100

    /**
     * 起始角度
     */
    var startAngle = 180 - (180 - gapAngle) / 2f

    /**
     * 扫过的角度
     */
    var sweepAngle = 360 - gapAngle.toFloat()

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.UserLevelProgressBarView,
            defStyleAttr,
            0
        ).apply {
            // XML attributes override the dp defaults. The pixel sizes are read as whole pixels.
            annulusWidth = getDimensionPixelSize(
                R.styleable.UserLevelProgressBarView_upb_annulusWidth,
                annulusWidth.toInt()
            ).toFloat()
            strokeWidth = getDimensionPixelSize(
                R.styleable.UserLevelProgressBarView_upb_strokeWidth,
                strokeWidth.toInt()
            ).toFloat()
            recycle()
        }
    }


    fun setProgress(progress: Int, max: Int) {
        // Example: setProgress(45, 100) gives 0.45. max must not be 0.
        setProgress(progress * 1.0f / max)
    }

    fun setProgress(progress: Float) {
        // Keeps the fraction in 0..1. For example, 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = progress.coerceAtMost(1.0f).coerceAtLeast(0.0f)
        invalidate()
    }

    private fun createPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.save()
        try {
            // 增加 RTL 支持（自动处理正反转）
            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                // Mirrors horizontally about the centre, so in RTL the arc fills from the lower
                // right instead.
                canvas.scale(-1f, 1f, canvas.width / 2f, canvas.height / 2f)
            }

            // 1. 绘制底部环形
            mPaint.apply {
                color = trackColor
                style = Paint.Style.STROKE
                strokeWidth = annulusWidth
            }
            canvas.drawArc(ovalStroke, startAngle, sweepAngle, false, mPaint)

            // 绘制进度底色
            mPaint.apply {
                color = progressBgColor
                style = Paint.Style.STROKE
                // Example: with a 7 dp ring and a 1 dp stroke, the fill is 5 dp wide, leaving a 1
                // dp track-coloured rim on each side.
                strokeWidth = annulusWidth - (2 * this@UserLevelProgressBarView.strokeWidth)
            }
            canvas.drawArc(ovalStroke, startAngle, sweepAngle, false, mPaint)

            // 2. 绘制进度值
            mPaint.apply {
                color = progressColor
                style = Paint.Style.STROKE
                strokeWidth = annulusWidth
            }

            // Example: a progress of 0.45 sweeps 0.45 × 260 = 117 degrees from the start angle.
            // This local value shadows the property.
            val progress = (sweepAngle * progress)
            canvas.drawArc(ovalStroke, startAngle, progress, false, mPaint)
        } finally {
            // 恢复画布
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val halfStroke = annulusWidth / 2
        // This is RectF.set(left, top, right, bottom). The inset of half the ring width keeps the
        // stroke inside the view. A non-square view gives an elliptical arc.
        ovalStroke[
                halfStroke,
                halfStroke,
                w - halfStroke
        ] = h - halfStroke
    }
}
