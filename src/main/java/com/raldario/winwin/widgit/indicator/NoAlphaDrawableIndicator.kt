package com.raldario.winwin.widgit.indicator

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import com.youth.banner.indicator.DrawableIndicator

/**
 * Banner indicator drawn from two images at full opacity (DrawableIndicator draws them with the
 * indicator paint, whose normal colour is half transparent).
 */
class NoAlphaDrawableIndicator(
    context: Context,
    @DrawableRes normalResId: Int,
    @DrawableRes selectedResId: Int
) : DrawableIndicator(context, normalResId, selectedResId) {

    override fun onDraw(canvas: Canvas) {
        mPaint.alpha = 255
        super.onDraw(canvas)
    }
}
