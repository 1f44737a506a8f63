/*
 * Measures and draws its text as one unit. getSize widens the run and deepens the line metrics by
 * borderWidth, and draw paints the layers through the shared helpers in GradientTextSpan.kt, which
 * restore the paint afterwards.
 */
package com.raldario.base.view.span.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Gradient text with a raised look: the outline is drawn twice in borderColor, once shifted down by
 * borderWidth px as the text's depth, then the gradient fill on top.
 */
class Gradient3DTextSpan(
    private val colors: IntArray,
    private val direction: Direction = Direction.VERTICAL,
    @ColorInt private val borderColor: Int,
    private val borderWidth: Int,
) : ReplacementSpan() {

    enum class Direction { HORIZONTAL, VERTICAL }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let {
            paint.getFontMetricsInt(it)
            // Lowering descent and bottom gives the shifted outline room below the baseline; for
            // example, borderWidth 3 adds 3 px under the line.
            it.descent += borderWidth
            it.bottom += borderWidth
        }
        return (paint.measureText(text, start, end) + borderWidth * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val left = x + borderWidth
        val baseline = y.toFloat()
        // A stroke is centred on the glyph edge, so twice borderWidth leaves borderWidth outside,
        // matching the inset of left.
        val stroke = borderWidth * 2f
        drawStroke(canvas, text, start, end, left, baseline + borderWidth, paint, borderColor, stroke)
        drawStroke(canvas, text, start, end, left, baseline, paint, borderColor, stroke)
        drawGradientText(
            canvas, text, start, end, left, baseline, paint.measureText(text, start, end), paint,
            colors, direction == Direction.VERTICAL
        )
    }
}
