/*
 * Draws a drawable inline in text, sized once at construction from the requested width and height,
 * and centred on the text's vertical middle. getSize reports the width and, when the image is
 * taller than the line, enlarges the font metrics so the line makes room. draw then shifts the
 * canvas to place the image.
 */
package image.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.core.graphics.withTranslation

/**
 * 相对文字居中排列的图片 Span，按传入的 [width] / [height] 缩放。
 */
class BaselineDrawableSpan(
    private val drawable: Drawable,
    private val width: Int = 0,
    private val height: Int = 0
) : ReplacementSpan() {

    init {
        val w: Int
        val h: Int
        // Zero or negative intrinsic sizes fall back to 1, so the ratios below never divide by
        // zero.
        val dw = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val dh = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        when {
            width > 0 && height > 0 -> { w = width; h = height }
            // When only the width is given, the height keeps the aspect ratio, e.g. width 40 on a
            // 20x10 drawable gives 40x20.
            width > 0 -> { w = width; h = (width * (dh.toFloat() / dw)).toInt() }
            height > 0 -> { w = (height * (dw.toFloat() / dh)).toInt(); h = height }
            else -> { w = dw; h = dh }
        }
        drawable.setBounds(0, 0, w, h)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val textHeight = fm.bottom - fm.top
            val drawableHeight = bounds.height()
            // 当行高小于图片高度时，按图片高度扩展行高
            if (textHeight < drawableHeight) {
                val top = -drawableHeight / 2
                // The image is centred on the baseline and then raised by a quarter of the text
                // height, e.g. text height 40 and image height 60 give top -30-10=-40 and bottom
                // 30-10=20.
                val offset = textHeight / 4
                fm.top = top - offset
                fm.bottom = drawableHeight / 2 - offset
                fm.ascent = fm.top
                fm.descent = fm.bottom
            }
        }
        // The bounds start at 0, so right equals the scaled width.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // 图片相对文字中线居中
        val fm = paint.fontMetricsInt
        val textHeight = fm.descent - fm.ascent
        // The text's middle lies at y + descent - textHeight/2; subtracting half the image height
        // puts the image's top there, e.g. y 100, descent 10, text height 40 and image height 30
        // give 100+10-20-15=75.
        val hd = (y + fm.descent - textHeight / 2 - drawable.bounds.height() / 2).toFloat()
        canvas.withTranslation(x, hd) {
            drawable.draw(this)
        }
    }
}
