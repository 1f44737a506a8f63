/*
 * Shows GameBean rows with GameListItemBinding, handing each bean to the row's gameItem view.
 */
package com.raldario.winwin.ui.game.list

import app.binding.adapter.BindingQuickAdapter
import com.raldario.winwin.databinding.GameListItemBinding
import com.raldario.winwin.model.game.GameBean

class GameItemListAdapter(
) : BindingQuickAdapter<GameBean, GameListItemBinding>(GameListItemBinding::inflate) {
    override fun onBindViewHolder(
        holder: BindingQuickAdapter.QuickBindingViewHolder<GameListItemBinding>,
        position: Int,
        bean: GameBean?
    ) {
        // The base adapter binds first, then the bean, even if it is null, is passed to
        // setItemData.
        super.onBindViewHolder(holder, position, bean)
        holder.binding.apply {
            gameItem.setItemData(bean)
        }
    }
}
