/*
 * Base for guide step overlays: each subclass positions itself against a highlighted target and
 * can call back into the owning guide.
 */
package com.raldario.winwin.ui.guide

import android.content.Context
import android.widget.FrameLayout

/**
 * 引导步骤视图基类
 */
abstract class GuideStepView(ctx: Context) : FrameLayout(ctx) {

    // 引导视图引用
    lateinit var guide: ShapeGuideView
        /**
         * Only code in this module can assign guide; reading it before that throws.
         */
        internal set

    /**
     * 提示视图如何布局: 子类实现
     */
    abstract fun layoutAt(info: HighlightInfo)
}
