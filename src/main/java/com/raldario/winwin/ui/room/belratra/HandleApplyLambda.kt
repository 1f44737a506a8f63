/*
 * Provides a suspend callable that accepts any payload and ignores it.
 */
package com.raldario.winwin.ui.room.belratra

/**
 * 处理上麦申请的回调，忽略返回结果。
 */
internal class HandleApplyLambda {
    suspend operator fun invoke(payload: Any?) { }
}
