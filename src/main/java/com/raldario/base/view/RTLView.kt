/*
 * Mirrors everything the view draws horizontally when its layout direction is right-to-left. At
 * construction it applies background attributes from XML through BackgroundFactory.
 */
package com.raldario.base.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.noober.background.BackgroundFactory

class RTLView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    init {
        BackgroundFactory.setViewBackground(context, attrs, this)
    }

    /**
     * Overriding draw rather than onDraw flips the background and foreground together with the
     * content, since View.draw paints all of them.
     */
    override fun draw(canvas: Canvas) {
        // RTL 模式下翻转画布
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // The save and the restore in finally confine the flip to this view's drawing.
            val savedCount = canvas.save()
            try {
                // 沿 X 轴水平翻转
                canvas.scale(-1f, 1f, canvas.width / 2f, canvas.height / 2f)
                super.draw(canvas)
            } finally {
                canvas.restoreToCount(savedCount)
            }
        } else {
            super.draw(canvas)
        }
    }
}
