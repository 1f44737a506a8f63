/*
 * Provides a suspend callable that takes any payload, including null, and does nothing.
 */
package com.raldario.winwin.ui.room.belratra

/**
 * 申请上麦的回调，忽略返回结果。
 */
internal class ApplyLambda {
    suspend operator fun invoke(payload: Any?) { }
}
