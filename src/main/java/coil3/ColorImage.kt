/*
 * Draws one solid color, either inside a width by height rectangle from the origin or over the
 * whole canvas. The Paint is created lazily on the first draw. Equality and hashing cover all five
 * constructor values.
 */
package coil3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** An [Image] that fills the canvas with a given [color]. */
class ColorImage(
    val color: Int = Color.BLACK,
    override val width: Int = -1,
    override val height: Int = -1,
    override val size: Long = 0,
    override val shareable: Boolean = true,
) : Image {

    /**
     * Built on the first draw call and reused for every later draw.
     */
    private var paint: Paint? = null

    override fun draw(canvas: Canvas) {
        val paint = this.paint ?: Paint().apply { color = this@ColorImage.color }.also { this.paint = it }
        // With the default of -1 for either dimension, drawing falls to drawPaint and fills the
        // whole clip. For example, width 100 with height -1 still fills everything.
        if (width >= 0 && height >= 0) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        } else {
            canvas.drawPaint(paint)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorImage) return false
        if (color != other.color) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (size != other.size) return false
        return shareable == other.shareable
    }

    override fun hashCode(): Int {
        // Folds the fields with factor 31 in the same order that equals compares them.
        return (((color * 31 + width) * 31 + height) * 31 + size.hashCode()) * 31 + shareable.hashCode()
    }

    override fun toString(): String {
        return "ColorImage(color=$color, width=$width, height=$height, size=$size, shareable=$shareable)"
    }
}
