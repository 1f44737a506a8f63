/*
 * Names the app events that get reported; type returns the same string as value.
 */
package com.raldario.winwin.model.app

import androidx.annotation.Keep

/** 上报事件名 */
@Keep
enum class AppEventReportType(val value: String) {
    OPEN_APP("OPEN_APP"),
    WATCH_ROOM("WATCH_ROOM"),
    LIVE_STREAM("LIVE_STREAM");

    val type: String get() = value
}
