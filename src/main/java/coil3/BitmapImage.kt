/*
 * Wraps an Android Bitmap as an Image that draws it at the canvas origin and takes its width,
 * height and byte size straight from the bitmap.
 */
package coil3

import android.graphics.Bitmap
import android.graphics.Canvas

class BitmapImage(
    val bitmap: Bitmap,
    override val shareable: Boolean,
) : Image {
    /**
     * Reports the bitmap's allocated memory, which can be larger than width times height times
     * bytes per pixel when the buffer is reused.
     */
    override val size: Long
        get() = bitmap.allocationByteCount.toLong()

    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapImage) return false
        if (bitmap != other.bitmap) return false
        return shareable == other.shareable
    }

    override fun hashCode(): Int {
        return bitmap.hashCode() * 31 + shareable.hashCode()
    }

    override fun toString(): String {
        return "BitmapImage(bitmap=$bitmap, shareable=$shareable)"
    }
}
