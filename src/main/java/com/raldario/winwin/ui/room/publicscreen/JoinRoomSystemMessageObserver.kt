/*
 * Posts room system messages to the public screen, skipping consecutive repeats: "A","A","B" posts
 * A, then B.
 */
package com.raldario.winwin.ui.room.publicscreen

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * @desc 进入房间事件
 */
internal class JoinRoomSystemMessageObserver(
    private val viewModel: LiveRoomPublicScreenViewModel
) {

    suspend fun observe() {
        // A null view model or room flow means nothing is observed.
        viewModel.liveRoomViewModel?.roomFlow?.also { roomInfo ->
            SystemMessageFlow(roomInfo).distinctUntilChanged()
                .collect(SystemMessageCollector(viewModel))
        }
    }
}
