/*
 * Shows each seat-count layout option as an image and highlights the one at selectedPosition.
 * convert picks the selected or plain drawable for each row. updateSelectedPosition moves the
 * highlight and refreshes only the old and new rows.
 */
package com.raldario.winwin.ui.room.create.theme.video

import app.binding.adapter.BindingQuickAdapter
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomCreateVideoItemBinding
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

class LiveRoomVideoSelectionAdapter(
    var selectedPosition: Int = 0,
) :
    BindingQuickAdapter<BelraTraType, LiveRoomCreateVideoItemBinding>(
        LiveRoomCreateVideoItemBinding::inflate
    ) {

    override fun convert(
        holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomCreateVideoItemBinding>,
        position: Int,
        item: BelraTraType?,
    ) {
        // Selection is tied to the adapter position, not to the item, so the highlight stays on
        // the same index if the data is reordered.
        val selected = position == selectedPosition
        item?.let {
            holder.binding.iv.setBackgroundResource(
                when (item) {
                    BelraTraType.PEOPLE_4 -> {
                        if (selected) R.mipmap.live_room_create_video_seat_4_selected
                        else R.mipmap.live_room_create_video_seat_4
                    }
                    BelraTraType.PEOPLE_6 -> {
                        if (selected) R.mipmap.live_room_create_video_seat_6_selected
                        else R.mipmap.live_room_create_video_seat_6
                    }
                    // The 9-, 12- and 16-seat options all share the 9-seat artwork.
                    BelraTraType.PEOPLE_9, BelraTraType.PEOPLE_12, BelraTraType.PEOPLE_16 -> {
                        if (selected) R.mipmap.live_room_create_video_seat_9_selected
                        else R.mipmap.live_room_create_video_seat_9
                    }
                }
            )
        }
    }

    fun updateSelectedPosition(position: Int) {
        val lastClickPosition = selectedPosition
        // Re-selecting the current position returns early and skips a redundant rebind.
        if (position == lastClickPosition) return
        selectedPosition = position
        // A negative position means nothing is selected, so moving from -1 to 2 refreshes only row
        // 2.
        if (lastClickPosition >= 0) {
            notifyItemChanged(lastClickPosition)
        }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

}
