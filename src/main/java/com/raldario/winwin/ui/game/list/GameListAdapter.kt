/*
 * Serves the game list as two item types chosen per position from `GameBean.itemType`. Type 0 uses
 * `GameListItemBinder` for normal rows, and type 1 uses `GameBannerBinder` for the top banner.
 * Every bind first goes through `AutoSizeHelper` and then through the base adapter, which
 * dispatches to the matching binder.
 */
package com.raldario.winwin.ui.game.list

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.raldario.base.AutoSizeHelper
import com.raldario.winwin.databinding.GameListItemBinding
import com.raldario.winwin.databinding.GameMaxListItemBinding
import com.raldario.winwin.model.game.GameBean

/**
 * 游戏列表适配器，使用 BRVAH 多类型机制
 */
class GameListAdapter : BaseMultiItemAdapter<GameBean>() {

    /**
     * Type numbers registered here must match the `itemType` values the data carries.
     */
    init {
        // 0: 普通游戏条目，1: 顶部 Banner 条目
        addItemType(
            0,
            GameListItemBinder { inflater, parent, attachToParent ->
                GameListItemBinding.inflate(inflater, parent, attachToParent)
            }
        ).addItemType(
            1,
            GameBannerBinder { inflater, parent, attachToParent ->
                GameMaxListItemBinding.inflate(inflater, parent, attachToParent)
            }
        ).onItemViewType { position, list -> list[position].itemType }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: GameBean?) {
        // This runs before `super`, so it happens ahead of the binder's `onBindItem` for every
        // row.
        AutoSizeHelper.applyViewHolder(holder, this, "onBindViewHolder")
        super.onBindViewHolder(holder, position, item)
    }
}
