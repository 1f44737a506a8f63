/*
 * Pushes each received recipient list into the gift view model, which it reaches through the
 * helper's view model on every emission.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将收到的麦位收礼人列表交给 giftViewModel 刷新。
 */
internal class RecipientListCollector(
    private val helper: RoomVideoBelraTraHelper,
) : FlowCollector<List<LiveRoomGiftRecipientBean>> {
    override suspend fun emit(value: List<LiveRoomGiftRecipientBean>) {
        updateRecipients(value)
    }

    /**
     * Can also be called directly, so a list can be pushed without going through a flow.
     */
    suspend fun updateRecipients(value: List<LiveRoomGiftRecipientBean>) {
        helper.viewModel.giftViewModel.updateGiftRecipients(value)
    }
}
