/*
 * Shows one full-width expert row per item, handing the item's pair of expert configs to a custom
 * view in that row.
 */
package com.raldario.winwin.ui.game.list.hot.item

import app.binding.adapter.BindingSimpleAdapter
import app.binding.adapter.BindingSimpleAdapter.BindingHolder
import android.view.View
import com.raldario.winwin.databinding.GameNewExpertItemBinding
import com.raldario.winwin.model.game.HomeGameHotData.MasterConfigVOBean

/**
 * The second config is nullable, so a row may carry only one config.
 */
typealias ExpertEntity = Pair<MasterConfigVOBean, MasterConfigVOBean?>

class GameNewExpertAdapter :
    BindingSimpleAdapter<ExpertEntity?, GameNewExpertItemBinding>(GameNewExpertItemBinding::inflate) {

    override fun isFullSpan(position: Int): Boolean = true

    override fun convert(
        holder: BindingHolder<GameNewExpertItemBinding>,
        item: ExpertEntity?
    ) {
        super.convert(holder, item)
        val binding: GameNewExpertItemBinding = holder.binding
        // A null item, or a pair whose first is null, leaves the row untouched; this adapter only
        // ever sets visibility to visible.
        item?.let {
            item.first?.also {
                binding.gameExpertItemView.visibility = View.VISIBLE
                binding.gameExpertItemView.setDate(item.first, item.second)
            }
        }
    }
}
