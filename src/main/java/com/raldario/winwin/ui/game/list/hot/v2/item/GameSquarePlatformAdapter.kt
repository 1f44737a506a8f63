/*
 * Draws each platform's icon into a horizontal list. Above 3 items it claims Int.MAX_VALUE rows so
 * the list can scroll endlessly. Binding wraps the position back onto the real items.
 */
package com.raldario.winwin.ui.game.list.hot.v2.item

import com.raldario.base.R
import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.loadWithPlaceholderTransition
import com.raldario.winwin.databinding.GameSquarePlatformItemBinding
import com.raldario.winwin.model.game.HomeGameHotData

class GameSquarePlatformAdapter : BindingQuickAdapter<HomeGameHotData.HomeGamePlatformBean, GameSquarePlatformItemBinding>({ layoutInflater, parent, attachToParent ->
    GameSquarePlatformItemBinding.inflate(layoutInflater, parent, attachToParent)
}) {
    // 超过3个时返回极大值，配合取模实现循环滚动
    override fun getItemCount(items: List<HomeGameHotData.HomeGamePlatformBean>): Int {
        return if(items.size > 3){
            return Int.MAX_VALUE
        }else{
            // With 3 or fewer items the real size is used and nothing loops; for example, 2 items
            // give 2 rows.
            items.size
        }
    }
    override fun onBindViewHolder(holder: QuickBindingViewHolder<GameSquarePlatformItemBinding>, position: Int, bean: HomeGameHotData.HomeGamePlatformBean?) {
        super.onBindViewHolder(holder, position, bean)
        // The position is wrapped onto the real list: with 5 items, row 7 shows item 2. The
        // selected and unselected URLs and a placeholder go to the loader.
        val platformBean = getItem(position % items.size)
        holder.binding.ivPlatformIc.loadWithPlaceholderTransition(platformBean?.selectedImgUrl, platformBean?.unselectedImgUrl, R.mipmap.base_img_placeholder_272x462)
    }

}
