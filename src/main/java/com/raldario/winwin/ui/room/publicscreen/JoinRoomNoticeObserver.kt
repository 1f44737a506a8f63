/*
 * Posts room announcements to the public screen as notice messages, skipping consecutive repeats:
 * "A","A","B","A" posts A, B, A.
 */
package com.raldario.winwin.ui.room.publicscreen

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * @desc 进入房间事件
 */
internal class JoinRoomNoticeObserver(
    private val viewModel: LiveRoomPublicScreenViewModel
) {

    suspend fun observe() {
        // A null view model or room flow means nothing is observed.
        viewModel.liveRoomViewModel?.roomFlow?.also { roomInfo ->
            AnnouncementFlow(roomInfo).distinctUntilChanged()
                .collect(RoomNoticeCollector(viewModel))
        }
    }
}
