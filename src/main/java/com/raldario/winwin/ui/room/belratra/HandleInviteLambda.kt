/*
 * Runs the optional callback on each call, ignoring the payload; a null callback makes it a no-op.
 */
package com.raldario.winwin.ui.room.belratra

/**
 * 处理邀请上麦的回调，存在时执行 callback。
 */
internal class HandleInviteLambda(
    private val callback: (() -> Unit)?
) {
    suspend operator fun invoke(payload: Any?) {
        callback?.invoke()
    }
}
