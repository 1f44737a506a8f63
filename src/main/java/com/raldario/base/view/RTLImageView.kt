/*
 * Mirrors the image view's drawn content horizontally when the layout direction is right-to-left,
 * and otherwise draws it unchanged. At construction it applies background attributes from XML
 * through BackgroundFactory.
 */
package com.raldario.base.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.noober.background.BackgroundFactory

class RTLImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        BackgroundFactory.setViewBackground(context, attrs, this)
    }

    override fun onDraw(canvas: Canvas) {
        // RTL 模式下翻转画布
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // Saving before the flip and restoring in finally keeps the mirror transform from
            // leaking into later drawing on the same canvas, even if super.onDraw throws.
            val savedCount = canvas.save()
            try {
                // 沿 X 轴水平翻转
                canvas.scale(-1f, 1f, canvas.width / 2f, canvas.height / 2f)
                super.onDraw(canvas)
            } finally {
                canvas.restoreToCount(savedCount)
            }
        } else {
            super.onDraw(canvas)
        }
    }
}
