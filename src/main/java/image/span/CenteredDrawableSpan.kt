/*
 * Draws a drawable inline in text, sized once from the requested width and height using the same
 * aspect rules as the baseline span, and centred between the line's top and bottom when drawn.
 */
package image.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.core.graphics.withTranslation

/**
 * 垂直居中排列的图片 Span，按传入的 [width] / [height] 缩放，绘制时取行顶底居中。
 */
class CenteredDrawableSpan(
    private val drawable: Drawable,
    private val width: Int = 0,
    private val height: Int = 0
) : ReplacementSpan() {

    init {
        val w: Int
        val h: Int
        val dw = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val dh = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        when {
            width > 0 && height > 0 -> { w = width; h = height }
            width > 0 -> { w = width; h = (width * (dh.toFloat() / dw)).toInt() }
            // When only the height is given, the width keeps the aspect ratio, e.g. height 30 on a
            // 20x10 drawable gives 60x30.
            height > 0 -> { w = (height * (dw.toFloat() / dh)).toInt(); h = height }
            else -> { w = dw; h = dh }
        }
        drawable.setBounds(0, 0, w, h)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // The font metrics are left untouched, so an image taller than the line gets no extra room
        // and may overlap the neighbouring lines.
        return drawable.bounds.width()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // For example, top 0, bottom 50 and image height 30 give a 10 pixel offset.
        val transY = (top + bottom - drawable.bounds.height()) / 2f
        canvas.withTranslation(x, transY) { drawable.draw(this) }
    }
}
