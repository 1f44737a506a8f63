package com.raldario.base.ext

import android.widget.TextView
import com.raldario.base.utils.ResourcesHelper

/**
 * TextView 扩展函数：设置复合 Drawable
 * 
 * 该函数为 TextView 的复合 Drawable（起始、顶部、末尾、底部）提供便捷的设置方法，
 * 支持 Drawable 大小调整和间距设置。
 * 
 * @param left 起始侧 Drawable 资源 ID
 * @param top 顶部 Drawable 资源 ID
 * @param right 末尾侧 Drawable 资源 ID
 * @param bottom 底部 Drawable 资源 ID
 * @param width Drawable 宽度，0 表示使用原始宽度
 * @param height Drawable 高度，0 表示使用原始高度
 * @param padding Drawable 与文本之间的间距
 */
fun TextView.setCompoundDrawables(left: Int?=null, top: Int?=null, right: Int?=null, bottom: Int?=null, width: Int=0, height: Int=0, padding: Int?= null) {
    // Bounds must be set before setCompoundDrawablesRelative, which uses existing bounds rather
    // than intrinsic size. A width or height of 0 or less keeps the intrinsic size. For example,
    // width=48 and height=0 give 48 by intrinsicHeight. left goes to the start slot, so it appears
    // on the right in RTL layouts.
    val leftDrawable = ResourcesHelper.getDrawable(left)?.apply {
        setBounds(0, 0, if (width > 0) width else intrinsicWidth, if (height > 0) height else intrinsicHeight)
    }

    val topDrawable = ResourcesHelper.getDrawable(top)?.apply {
        setBounds(0, 0, if (width > 0) width else intrinsicWidth, if (height > 0) height else intrinsicHeight)
    }

    val rightDrawable = ResourcesHelper.getDrawable(right)?.apply {
        setBounds(0, 0, if (width > 0) width else intrinsicWidth, if (height > 0) height else intrinsicHeight)
    }

    val bottomDrawable = ResourcesHelper.getDrawable(bottom)?.apply {
        setBounds(0, 0, if (width > 0) width else intrinsicWidth, if (height > 0) height else intrinsicHeight)
    }

    // Keeps the bounds set above
    setCompoundDrawablesRelative(leftDrawable, topDrawable, rightDrawable, bottomDrawable)

    // A null padding leaves the current compoundDrawablePadding unchanged.
    padding?.also {
        compoundDrawablePadding = it
    }
}
