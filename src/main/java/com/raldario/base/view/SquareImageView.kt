/*
 * Makes the image view square by running the normal measure pass first, then setting both sides to
 * the smaller measured dimension.
 */
package com.raldario.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // For example, a measured 300×200 becomes 200×200.
        val side = min(measuredWidth, measuredHeight)
        setMeasuredDimension(side, side)
    }
}
