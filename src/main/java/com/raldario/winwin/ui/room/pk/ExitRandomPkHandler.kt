/*
 * Suspending String handler that switches random PK matching off, then runs the finish callback.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 退出随机匹配
 */
internal class ExitRandomPkHandler(
    private val model: LiveRoomPkViewModel,
    private val onFinished: () -> Unit,
) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        // Cleared before onFinished, so the callback sees matching already off.
        model.randomPkState.value = false
        onFinished()
    }
}
