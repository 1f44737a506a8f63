/*
 * Draws a bitmap cut to the share of a maximum width that the view currently fills, so more of the
 * picture shows as the view grows. Nothing is drawn until setMaxWidth has been called and a bitmap
 * has been set.
 */
package com.raldario.winwin.ui.room.pk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes

class ProgressClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var clipBitmap: Bitmap? = null
    private var maxWidth: Int? = null
    private val srcRect = Rect()
    private val dstRect = Rect()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val maxWidth = maxWidth ?: return
        // For example, a 50 px wide view with a max width of 200 gives 0.25, so the left quarter
        // of the bitmap is stretched over the whole view.
        val ratio =
            ((1.0f * width) / maxWidth).coerceAtLeast(0F).coerceAtMost(1F)
        if (ratio == 0F) return
        clipBitmap?.let {
            srcRect.set(0, 0, (ratio * it.width).toInt(), it.height)
            dstRect.set(0, 0, width, height)
            canvas.drawBitmap(it, srcRect, dstRect, null)
        }
    }

    fun setClipBitmap(@DrawableRes resId: Int) {
        clipBitmap = BitmapFactory.decodeResource(this.resources, resId)
        invalidate()
    }

    fun setMaxWidth(width: Int) {
        this.maxWidth = width
        invalidate()
    }

}
