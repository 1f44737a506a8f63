/*
 * Hands seat messages directly to the view model's IM message handler.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages

/**
 * 房间麦位回调，交给 ViewModel 处理。
 */
internal class RoomSeatsLambda(
    private val viewModel: LiveRoomBelraTraViewModel
) {
    suspend operator fun invoke(seats: BelraTraIMMessages) {
        // Every seat update passes false as the second argument.
        viewModel.handleIMMessages(seats, false)
    }
}
