/*
 * Binds each vertical game row by handing its `GameBean` to the row's `gameItem` view. The
 * inflater lambda supplies the `GameListVerticalItemBinding` for each holder.
 */
package com.raldario.winwin.ui.game.list

import app.binding.adapter.BindingQuickAdapter
import com.raldario.winwin.databinding.GameListVerticalItemBinding
import com.raldario.winwin.model.game.GameBean

/**
 *  GamePage: 竖版数据类型
 */
class GameItemVerticalListAdapter :
    BindingQuickAdapter<GameBean, GameListVerticalItemBinding>({ layoutInflater, parent, bool ->
        GameListVerticalItemBinding.inflate(layoutInflater, parent, bool)
    }) {

    override fun onBindViewHolder(
        holder: BindingQuickAdapter.QuickBindingViewHolder<GameListVerticalItemBinding>,
        position: Int,
        item: GameBean?
    ) {
        // The base bind runs first, and then the row data is set. No mode argument is passed,
        // unlike the banner's `1`.
        super.onBindViewHolder(holder, position, item)
        holder.binding.gameItem.setItemData(item)
    }

}
