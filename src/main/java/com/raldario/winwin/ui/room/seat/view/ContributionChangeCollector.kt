/*
 * Writes per-user contribution and ruby revenue updates into the matching seat items in place,
 * then rebinds each changed row with a "CONTRIBUTION_CHANGE" payload.
 */
package com.raldario.winwin.ui.room.seat.view

import com.raldario.winwin.model.room.LiveRoomSeatContributionChange
import kotlinx.coroutines.flow.FlowCollector

internal class ContributionChangeCollector(private val view: LiveRoomSeatView) : FlowCollector<LiveRoomSeatContributionChange?> {

    override suspend fun emit(value: LiveRoomSeatContributionChange?) {
        applyContributionChange(value)
    }

    private suspend fun applyContributionChange(change: LiveRoomSeatContributionChange?) {
        change?.list?.forEach { seatContributionItem ->
            val index = view.seatAdapter.items.indexOfFirst { seat ->
                seat.userId == seatContributionItem.userId
            }
            // Users without a seat give -1 and are skipped, and a null change or null list does
            // nothing.
            if (index != -1) {
                view.seatAdapter.items[index].contribution = seatContributionItem.contribution
                view.seatAdapter.items[index].rubyRevenue = seatContributionItem.rubyRevenue
                // The values are already stored in the item above, so when the redraw is skipped
                // the item still holds them for its next bind.
                if (!view.binding.rvSeat.isComputingLayout && !view.binding.rvSeat.isLayoutSuppressed) {
                    view.seatAdapter.notifyItemChanged(index, "CONTRIBUTION_CHANGE")
                } else {
                    // The list is busy laying out; skip the redraw for this seat
                    return@forEach
                }
            }
        }
    }
}
