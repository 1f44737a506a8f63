/*
 * Reports true to the callback on every call, whatever the payload holds.
 */
package com.raldario.winwin.ui.room.belratra

/**
 * 关注用户的回调，始终以 true 通知调用方。
 */
internal class FollowUserLambda(
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke(payload: Any?) {
        callback(true)
    }
}
