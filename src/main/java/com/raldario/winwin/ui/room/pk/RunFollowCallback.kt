/*
 * Invokes the given follow callback once and does nothing else.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 关注回调
 */
internal fun runFollowCallback(onFollow: () -> Unit) {
    onFollow()
}
