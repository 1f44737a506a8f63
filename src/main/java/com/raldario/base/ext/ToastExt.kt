package com.raldario.base.ext

import com.blankj.utilcode.util.ToastUtils

/**
 * String 扩展函数：显示 Toast 消息
 * 
 * 该函数为 String 类型提供便捷的 Toast 显示功能，
 * 通过 ToastUtils 显示消息。
 */
fun String.showToast() {
    ToastUtils.showShort(this)
}

/**
 * String 扩展函数：在调试模式下显示 Toast 消息
 * 
 * 该函数仅在环境支持环境切换时显示 Toast。
 */
fun String.showToastIfDebug() {
    // Uses the same isEnabled() gate as the logging helpers.
    if(isEnabled()) ToastUtils.showShort(this)
}

/**
 * Toast 扩展函数：在调试模式下延迟显示 Toast 消息
 * 
 * 该函数仅在环境支持环境切换时生成并显示消息。
 * 
 * @param block 生成消息文本的 lambda 表达式
 */
inline fun showToastLazyIfDebug(crossinline block: () -> String) {
    // block is evaluated only when enabled, so the text is never built otherwise.
    if(isEnabled()) ToastUtils.showShort(block())
}

@JvmName("showToastText")
fun showToast(message: String?) {
    message?.showToast()
}

/**
 * showToast for callers that use it as a member of ToastExt (Java included).
 */
object ToastExt {
    @JvmStatic
    fun showToast(message: String?) = com.raldario.base.ext.showToast(message)
}
