/*
 * Draws a span of text with an outline around the outside of its glyphs. draw first paints the
 * glyphs, then turns the same glyphs into strokePath and strokes that path through drawOutline.
 * getSize reserves strokeWidth of extra room on each side. Measuring and drawing both run inside
 * withLetterSpacing, so they use the same spacing, and strokePath is reused on every draw.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

import androidx.annotation.ColorInt
import androidx.annotation.Dimension

/**
 * 设置文本描边,形参分别是颜色，宽度(px)和字体间距(px)
 */
class OutlineSpan(
    @ColorInt val strokeColor: Int,
    @Dimension val strokeWidth: Float,
    @Dimension val letterSpacing: Float = 0F
) : ReplacementSpan() {

    val strokePath = Path()

    fun drawOutline(
        canvas: Canvas,
        width: Float, color: Int, letterSpacing: Float, path: Path,
        paint: Paint
    ) {
        val oldPathColor = paint.color
        val oldPathWidth = paint.strokeWidth
        val oldPathShader = paint.shader
        val oldPathLetterSpacing = paint.letterSpacing
        paint.color = color
        // The stroke is centred on the path, and the inside half is clipped out below, so doubling
        // keeps the visible outline equal to width: a width of 2 gives a 4 px stroke, of which 2
        // px show outside the glyph.
        paint.strokeWidth = width * 2
        paint.style = Paint.Style.STROKE
        paint.shader = null
        paint.letterSpacing = letterSpacing / paint.textSize
        val restoreTo = canvas.save()
        canvas.clipOutPath(path)
        canvas.drawPath(path, paint)
        canvas.restoreToCount(restoreTo)
        paint.color = oldPathColor
        paint.strokeWidth = oldPathWidth
        paint.style = Paint.Style.FILL
        paint.shader = oldPathShader
        paint.letterSpacing = oldPathLetterSpacing
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        paint.withLetterSpacing {
            // The glyphs are shifted right by strokeWidth so that the left edge of the outline
            // falls inside the width getSize reserved.
            canvas.drawText(
                text,
                start,
                end,
                x + strokeWidth,
                y.toFloat(),
                paint
            )
            if (this.strokeWidth > 0) {
                // The path uses the same x and y as the text just drawn, so the outline lines up
                // with the filled glyphs.
                paint.getTextPath(
                    text.toString(), start, end, x + strokeWidth,
                    y.toFloat(), strokePath
                )
                drawOutline(canvas, strokeWidth, strokeColor, letterSpacing, strokePath, paint)
            }
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (fm != null && paint.fontMetricsInt != null) {
            paint.fontMetricsInt.let {
                fm.top = it.top
                fm.ascent = it.ascent
                fm.descent = it.descent
                fm.bottom = it.bottom
                fm.leading = it.leading
            }
        }
        val width = paint.withLetterSpacing { paint.measureText(text, start, end) }
        // For example, a measured width of 100 with strokeWidth 3 reports 106, and toInt truncates
        // any fraction.
        return (width + strokeWidth * 2).toInt()
    }

    /** Runs [block] with this span's letter spacing (px, as ems) on the paint, then restores it. */
    private inline fun <T> Paint.withLetterSpacing(block: () -> T): T {
        val oldLetterSpacing = letterSpacing
        // Paint.letterSpacing is in ems, so the span's pixel value is divided by the text size: 4
        // px at textSize 16 gives 0.25.
        letterSpacing = this@OutlineSpan.letterSpacing / textSize
        val result = block()
        letterSpacing = oldLetterSpacing
        return result
    }

}
