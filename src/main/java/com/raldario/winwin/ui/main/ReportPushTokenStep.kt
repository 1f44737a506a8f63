package com.raldario.winwin.ui.main

/** Handler for each value of the push token report; nothing is done with it. */
internal suspend fun reportPushTokenStep(value: Any?) {
}
