package transform

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * The plain image step for bitmaps handed to the video renderer: an ARGB_8888 copy of the
 * decoded image (hardware or other configs are copied), the pixels unchanged.
 */
class BasicImageTransform : Transformation() {
    override val cacheKey: String = BasicImageTransform::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap =
        if (input.config == Bitmap.Config.ARGB_8888) input else input.copy(Bitmap.Config.ARGB_8888, false)
}
