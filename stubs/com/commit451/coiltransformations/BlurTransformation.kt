// Stand-in for Commit451 coil-transformations' BlurTransformation (com.commit451.coiltransformations; jitpack only): a box blur of a downscaled copy, for coil3.
package com.commit451.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Scales the input down by sampling to at least 1×1, copies it to a mutable ARGB_8888 bitmap and
 * blurs that copy in place, which is returned at the scaled size. The radius truncates to whole
 * pixels, and a radius below 1 returns the copy unblurred. Each pass averages every channel over a
 * window of 2r+1 pixels kept as running sums, with the edges clamped.
 */
class BlurTransformation @JvmOverloads constructor(
    private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f
) : Transformation() {

    init {
        require(radius in 0f..25f) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
    }

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = maxOf(1, (input.width / sampling).toInt())
        val height = maxOf(1, (input.height / sampling).toInt())
        val scaled = Bitmap.createScaledBitmap(input, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        val r = radius.toInt()
        if (r < 1) return scaled
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        // Two box passes per axis approximate a Gaussian blur.
        repeat(2) {
            boxBlur(pixels, width, height, r, horizontal = true)
            boxBlur(pixels, width, height, r, horizontal = false)
        }
        scaled.setPixels(pixels, 0, width, 0, 0, width, height)
        return scaled
    }

    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[index(l, i, width, horizontal)]
            var a = 0; var red = 0; var g = 0; var b = 0
            // running sums over the window [i - r, i + r], edges clamped
            for (k in -r..r) {
                val p = line[k.coerceIn(0, length - 1)]
                a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            val n = 2 * r + 1
            for (i in 0 until length) {
                pixels[index(l, i, width, horizontal)] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
                val out = line[(i - r).coerceIn(0, length - 1)]
                val inn = line[(i + r + 1).coerceIn(0, length - 1)]
                a += (inn ushr 24) - (out ushr 24)
                red += ((inn shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inn shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inn and 0xff) - (out and 0xff)
            }
        }
    }

    private fun index(l: Int, i: Int, width: Int, horizontal: Boolean) =
        if (horizontal) l * width + i else i * width + l

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && radius == other.radius && sampling == other.sampling

    override fun hashCode(): Int = 31 * radius.hashCode() + sampling.hashCode()
}
