/*
 * Binds single-game square items, which repeat endlessly once there are more than three games.
 */
package com.raldario.winwin.ui.game.list.hot.v2.item

import app.binding.adapter.BindingQuickAdapter
import com.raldario.winwin.databinding.GameHotSquareItem1Binding
import com.raldario.winwin.model.game.GameBean

// 游戏推荐-单个游戏
class GameHotSquare1Adapter : BindingQuickAdapter<GameBean, GameHotSquareItem1Binding>(GameHotSquareItem1Binding::inflate) {

    override fun getItemCount(items: List<GameBean>): Int {
        // With more than three items the reported count is Int.MAX_VALUE, which gives an
        // effectively endless list.
        return if (items.size > 3) Int.MAX_VALUE else items.size
    }

    override fun convert(holder: QuickBindingViewHolder<GameHotSquareItem1Binding>, position: Int, bean: GameBean?) {
        super.convert(holder, position, bean)

        // Wraps the position back into range; for example, with 5 items, position 7 maps to 7 % 5
        // = 2.
        val item = getItem(position % items.size)
        holder.binding.gameItem.setItemData(item, 2)
    }
}
