/*
 * Emits each distinct csGuideContent from the room flow to a new CustomerServiceCollector. It
 * returns early when the room view model or its flow is absent.
 */
package com.raldario.winwin.ui.room.publicscreen

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun LiveRoomPublicScreenViewModel.observeCsGuide() {
    val liveRoomViewModel = this.liveRoomViewModel ?: return
    val roomInfoFlow = liveRoomViewModel.roomFlow ?: return

    CsGuideContentFlow(roomInfoFlow)
        .distinctUntilChanged()
        .collect { content ->
            CustomerServiceCollector(this).emit(content)
        }
}
