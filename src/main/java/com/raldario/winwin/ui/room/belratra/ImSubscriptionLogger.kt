/*
 * Writes one fixed debug log entry each time it is invoked and takes no input.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.base.ext.AppLogUtils

/**
 * IM监听者
 */
internal class ImSubscriptionLogger {

    suspend operator fun invoke() {
        AppLogUtils.debug("IM\u8ba2\u9605\u8005 LiveRoomBelraTraViewModel", "TimRepository")
    }

}
