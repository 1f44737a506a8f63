/*
 * Binds each theme game as a rounded cover image in a grid cell. A check mark shows only on the
 * cell whose layout position equals selectedPosition. A caller changes the pick through
 * updateSelection, which redraws just the old and new cells rather than the whole list.
 */
package com.raldario.winwin.ui.room.create.theme.game

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import android.view.View
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.loadImgRounded
import com.raldario.winwin.databinding.LiveRoomGameSelectionItemBinding
import com.raldario.winwin.model.room.LiveRoomThemeGameBean

class LiveRoomGameSelectionAdapter : BindingQuickAdapter<LiveRoomThemeGameBean, LiveRoomGameSelectionItemBinding>(
    LiveRoomGameSelectionItemBinding::inflate
) {
    /**
     * -1 means nothing is picked. Otherwise it is a row index into the list currently submitted.
     */
    var selectedPosition: Int = -1

    override fun bindItem(
        holder: QuickBindingViewHolder<LiveRoomGameSelectionItemBinding>,
        position: Int,
        item: LiveRoomThemeGameBean?,
    ) {
        val binding = holder.binding
        binding.ivGameCover.loadImgRounded(item?.gameImage, 6f.dpToPx())
        binding.ivSelected.visibility = if (selectedPosition == holder.layoutPosition) View.VISIBLE else View.GONE
    }

    fun updateSelection(position: Int) {
        // Returns early for the same position so nothing is redrawn. A negative value skips its
        // notify, so updateSelection(-1) clears the mark from the old cell.
        if (position == selectedPosition) return
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition)
        }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    override fun onCurrentListChanged(
        previousList: List<LiveRoomThemeGameBean>,
        currentList: List<LiveRoomThemeGameBean>,
    ) {
        super.onCurrentListChanged(previousList, currentList)
    }
}
