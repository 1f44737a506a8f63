/*
 * Writes one fixed debug line about the IM subscriber.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.base.ext.AppLogUtils

/**
 * IM订阅者日志
 */
internal fun logImSubscriber() {
    AppLogUtils.debug("IM订阅者 LiveRoomPkViewModel", "TimRepository")
}
