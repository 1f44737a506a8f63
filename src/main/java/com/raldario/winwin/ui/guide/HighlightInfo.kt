/*
 * Carries one guide step's highlight: the padded bounding box of all targets, the view's size, and
 * each target's own rectangle.
 */
package com.raldario.winwin.ui.guide

import android.graphics.RectF
import androidx.annotation.Keep

/**
 * 一步引导的高亮区域（ShapeGuideView 坐标系，即屏幕/窗口坐标），交给 [GuideStepView.layoutAt] 摆放提示。
 */
@Keep
data class HighlightInfo(
    /** 所有目标（含 padding）的外接矩形 */
    val boundsInScreen: RectF,
    val viewWidth: Float,
    val viewHeight: Float,
    val targets: List<TargetRect>
) {
    @Keep
    data class TargetRect(val rect: RectF)
}
