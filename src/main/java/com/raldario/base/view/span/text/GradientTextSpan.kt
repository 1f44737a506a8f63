/*
 * Replacement span that measures and draws its text as a single unit with the two internal
 * helpers, which the 3D span also uses. Each helper saves the paint fields it changes and restores
 * them after drawing, because the paint is shared with the surrounding text. The fill is drawn
 * first and the optional outline over it.
 */
package com.raldario.base.view.span.text

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Draws its text filled with a linear gradient of colors (fewer than two colors: a plain fill in
 * the one color, or in the paint's color), with an optional outline of strokeWidth px.
 */
class GradientTextSpan(
    private val colors: IntArray,
    private val direction: Direction = Direction.HORIZONTAL,
    @ColorInt private val strokeColor: Int? = null,
    private val strokeWidth: Float = 0f,
) : ReplacementSpan() {

    enum class Direction { HORIZONTAL, VERTICAL }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        // The width adds strokeWidth on each side and truncates; for example, a measured 40.6 with
        // strokeWidth 2 gives 44.
        return (paint.measureText(text, start, end) + strokeWidth * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The inset by strokeWidth keeps the outline's left edge inside the width reserved in
        // getSize.
        val left = x + strokeWidth
        val width = paint.measureText(text, start, end)
        drawGradientText(canvas, text, start, end, left, y.toFloat(), width, paint, colors, direction == Direction.VERTICAL)
        // The outline is drawn after the fill, so it sits on top; it is skipped without a color or
        // with a width of zero or less.
        if (strokeColor != null && strokeWidth > 0) drawStroke(canvas, text, start, end, left, y.toFloat(), paint, strokeColor, strokeWidth)
    }
}

internal fun drawGradientText(
    canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float, width: Float,
    paint: Paint, colors: IntArray, vertical: Boolean
) {
    // The paint is shared with the rest of the text, so shader and color are put back after
    // drawing.
    val oldShader = paint.shader
    val oldColor = paint.color
    when {
        // A vertical gradient runs from ascent to descent around the baseline y, and a horizontal
        // one across the measured width; CLAMP holds the end colors beyond them.
        colors.size >= 2 -> {
            val fm = paint.fontMetrics
            paint.shader = if (vertical) {
                LinearGradient(x, y + fm.ascent, x, y + fm.descent, colors, null, Shader.TileMode.CLAMP)
            } else {
                LinearGradient(x, y, x + width, y, colors, null, Shader.TileMode.CLAMP)
            }
        }
        // With one color the text is drawn plainly in it; with none, the paint's own color and
        // shader are used unchanged.
        colors.size == 1 -> paint.color = colors[0]
    }
    canvas.drawText(text, start, end, x, y, paint)
    paint.shader = oldShader
    paint.color = oldColor
}

internal fun drawStroke(
    canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, y: Float,
    paint: Paint, @ColorInt color: Int, width: Float
) {
    val oldStyle = paint.style
    val oldColor = paint.color
    val oldWidth = paint.strokeWidth
    val oldShader = paint.shader
    // The shader is cleared so the outline is drawn in its solid color rather than in any gradient
    // left on the paint.
    paint.shader = null
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = width
    paint.color = color
    canvas.drawText(text, start, end, x, y, paint)
    paint.style = oldStyle
    paint.color = oldColor
    paint.strokeWidth = oldWidth
    paint.shader = oldShader
}
