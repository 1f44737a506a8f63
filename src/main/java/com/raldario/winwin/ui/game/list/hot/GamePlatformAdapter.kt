/*
 * Binds each hot-game platform entry to an icon image, adding only the icon load on top of the
 * base adapter's binding.
 */
package com.raldario.winwin.ui.game.list.hot

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import com.raldario.base.R
import com.raldario.base.ext.loadWithPlaceholderTransition
import com.raldario.winwin.databinding.GamePlatformItemBinding
import com.raldario.winwin.model.game.HomeGameHotData

class GamePlatformAdapter :
    BindingQuickAdapter<HomeGameHotData.HomeGamePlatformBean, GamePlatformItemBinding>(GamePlatformItemBinding::inflate) {
    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<GamePlatformItemBinding>,
        position: Int,
        item: HomeGameHotData.HomeGamePlatformBean?
    ) {
        super.onBindViewHolder(holder, position, item)
        // Passes the selected and unselected image URLs (both null for a null item) with a fixed
        // placeholder mipmap.
        holder.binding.ivPlatformIc.loadWithPlaceholderTransition(
            item?.selectedImgUrl,
            item?.unselectedImgUrl,
            R.mipmap.base_img_placeholder_272x462
        )
    }
}
