package com.raldario.winwin.ui.game.list.hot.v2.item

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import com.raldario.winwin.databinding.GameHotSquareItem2Binding
import com.raldario.winwin.model.game.GameBean

class GameHotSquare2Adapter :
    BindingQuickAdapter<GameBean, GameHotSquareItem2Binding>(GameHotSquareItem2Binding::inflate) {
    // More than two items are shown as an endless, looping list.
    override fun getItemCount(items: List<GameBean>): Int {
        val count = items.size
        return if (count > 2) Int.MAX_VALUE else count
    }

    override fun bindItem(
        holder: QuickBindingViewHolder<GameHotSquareItem2Binding>,
        position: Int,
        item: GameBean?
    ) {
        super.bindItem(holder, position, item)

        // Wraps the position onto items; with size 3, position 7 binds index 1.
        holder.binding.gameItem.setItemData(getItem(position % items.size), 2)
    }
}
