package com.raldario.base.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

/**
 * 父级宿主解析回调实现对象
 *
 * 作为默认的父级宿主解析器，负责将当前节点映射到父节点。
 * 用于支持跨组件 ViewModel 共享时的树形结构遍历。
 */
internal object ParentOwnerResolver : (Any) -> Any? {
    /**
     * A View maps to its fragment, or to its activity if there is none. A Fragment prefers
     * its parent fragment, then its activity.
     */
    override fun invoke(candidate: Any): Any? = when (candidate) {
        is View -> try {
            candidate.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            candidate.context.findActivity()
        }
        is Fragment -> candidate.parentFragment ?: candidate.activity
        else -> null
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.findActivity()
        else -> null
    }
}
