/*
 * Shows a remote image inline in text: a placeholder drawable is drawn at first, while an image
 * loader fetches the URL into a drawable that replaces it. Construction sets up the placeholder
 * and starts the request at once. The load callback sizes the result, passes any bitmap to
 * onLoaded, stores it, then calls onFailed so the owner can re-set the text. getSize reads the
 * current drawable's bounds for width and line height, and draw centres that drawable on the text,
 * optionally clipped to a circle. dispose cancels the request and stops later results from being
 * applied.
 */
package image.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView

import coil3.asDrawable
import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.Disposable
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder

import com.raldario.base.R
import com.raldario.base.utils.ResourcesHelper

import kotlin.jvm.Volatile
import kotlin.math.min

/** 异步加载图片的 span，加载完成后通过回调通知刷新 */
class AsyncImageSpan(
    private val context: Context,
    private val imageUrl: String?,
    private val width: Int,
    private val height: Int,
    private val textView: TextView,
    private val placeholderRes: Int = R.mipmap.base_img_placeholder,
    private val circle: Boolean = false,
    private val onLoaded: ((Bitmap) -> Unit)? = null,
    private val onFailed: (() -> Unit)? = null
) : ReplacementSpan() {

    /**
     * Starts as the placeholder and is replaced by the loaded drawable; getSize and draw both read
     * whichever is current.
     */
    private var drawable: Drawable?
    private var request: Disposable? = null

    /**
     * Volatile so a dispose() call is seen by the load callback even if it runs on another thread.
     */
    @Volatile
    private var disposed = false

    init {
        drawable = ResourcesHelper.getDrawable(placeholderRes)
        // A missing side takes the value of the other, e.g. width 0 and height 24 give 24x24.
        drawable?.setBounds(0, 0, if (width > 0) width else height, if (height > 0) height else width)
        loadImage()
    }

    /**
     * Safe to call before the request exists; afterwards a finished load is ignored.
     */
    fun dispose() {
        disposed = true
        request?.dispose()
    }

    private fun loadImage() {
        // With no URL only the placeholder is ever shown.
        val url = imageUrl ?: return
        // The decode size falls back the same way as the placeholder, and to 64x64 when neither
        // side is positive.
        val reqWidth = when {
            width > 0 -> width
            height > 0 -> height
            else -> 64
        }
        val reqHeight = when {
            height > 0 -> height
            width > 0 -> width
            else -> 64
        }
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .size(reqWidth, reqHeight)
            .placeholder(drawable)
            .error(drawable)
            .allowHardware(false)
            .target(object : coil3.target.Target {
                override fun onError(image: Image?) {}

                override fun onStart(image: Image?) {}

                override fun onSuccess(result: Image) {
                    if (!disposed) {
                        val drawable = result.asDrawable(context.resources)
                        // Non-positive intrinsic sizes become 1, which keeps the ratios below from
                        // dividing by zero.
                        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
                        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
                        // 只给出一边时按图片原始宽高比计算另一边
                        val bounds: Pair<Int, Int> = when {
                            width > 0 && height > 0 -> width to height
                            // E.g. width 100 and an image of 200x50 give 100 to 25.
                            width > 0 -> width to (width * (h.toFloat() / w)).toInt()
                            height > 0 -> (height * (w.toFloat() / h)).toInt() to height
                            else -> w to h
                        }
                        drawable.setBounds(0, 0, bounds.first, bounds.second)
                        if (drawable is BitmapDrawable) {
                            onLoaded?.invoke(drawable.bitmap)
                        }
                        this@AsyncImageSpan.drawable = drawable
                        // The owner's callback runs after the new drawable is stored, so a text
                        // refresh it triggers measures the new bounds.
                        if (!disposed) {
                            onFailed?.invoke()
                        }
                    }
                }
            })
            .build()
        request = SingletonImageLoader.get(context).enqueue(imageRequest)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Vertical offset places the drawable's centre on the centre of ascent..descent: ascent
        // -30, descent 10, y 100, height 40 give 100+10-20-20 = 70, so the image spans 70..110
        // around 90.
        drawable?.let { drawable ->
            val fm = paint.fontMetricsInt
            val transY = (y + fm.descent - (fm.descent - fm.ascent) / 2 -
                    drawable.bounds.height() / 2).toFloat()
            val count = canvas.save()
            canvas.translate(x, transY)
            try {
                // The clip is a circle of the shorter side's diameter, centred in the bounds, so
                // non-square images lose their edges.
                if (circle) {
                    val imgW = drawable.bounds.width().toFloat()
                    val imgH = drawable.bounds.height().toFloat()
                    val radius = min(imgW, imgH) / 2f
                    val path = Path().apply {
                        addCircle(imgW / 2f, imgH / 2f, radius, Path.Direction.CW)
                    }
                    val clipCount = canvas.save()
                    canvas.clipPath(path)
                    try {
                        drawable.draw(canvas)
                    } finally {
                        canvas.restoreToCount(clipCount)
                    }
                } else {
                    drawable.draw(canvas)
                }
            } finally {
                canvas.restoreToCount(count)
            }
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Width is bounds.right, so a missing placeholder takes no room.
        val d = drawable ?: return 0
        val bounds = d.bounds
        if (fm != null) {
            val fh = fm.bottom - fm.top
            val imageHeight = bounds.height()
            // Only grows the line when the image is taller than the font: fm top -20, bottom 5 (fh
            // 25) and image 40 give top -20-6 = -26, bottom 20-6 = 14.
            if (fh < imageHeight) {
                fm.top = -imageHeight / 2 - fh / 4
                fm.bottom = imageHeight / 2 - fh / 4
                fm.ascent = fm.top
                fm.descent = fm.bottom
            }
        }
        return bounds.right
    }
}
