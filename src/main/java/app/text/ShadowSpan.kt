/*
 * Draws a span of text with a drop shadow. The glyphs are drawn once in shadowColor, moved down by
 * shadowOffset, and then again with the caller's paint on top. getSize measures only the text and
 * adds no room for the offset.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import androidx.annotation.ColorInt
import androidx.annotation.Dimension

/**
 * 设置文本阴影
 */
class ShadowSpan(
    @ColorInt val shadowColor: Int,
    @Dimension val shadowOffset: Int
) : ReplacementSpan() {


    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        val oldColor = paint.color
        // The shadow is drawn with a copy of the paint, so the caller's paint keeps its own color
        // for the second drawText.
        val shadowPaint = Paint(paint)
        shadowPaint.color = shadowColor
        canvas.drawText(text, start, end, x, y + shadowOffset.toFloat(), shadowPaint)
        shadowPaint.color = oldColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Copying the paint's font metrics into fm keeps the line height the same as that of plain
        // text.
        if (fm != null && paint.fontMetricsInt != null) {
            paint.fontMetricsInt.let {
                fm.top = it.top
                fm.ascent = it.ascent
                fm.descent = it.descent
                fm.bottom = it.bottom
                fm.leading = it.leading
            }
        }
        return paint.measureText(text.toString().substring(start until end)).toInt()
    }


}
