/*
 * Suspending String handler that switches random PK matching on, then runs the finish callback.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 开始随机匹配
 */
internal class StartRandomPkHandler(
    private val model: LiveRoomPkViewModel,
    private val onFinished: () -> Unit,
) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        // Set before onFinished, so the callback sees matching already on.
        model.randomPkState.value = true
        onFinished()
    }
}
