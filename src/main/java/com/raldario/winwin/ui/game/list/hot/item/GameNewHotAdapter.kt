/*
 * Shows a list of games as one outer row holding an inner two-row horizontal grid. Each holder
 * gets its grid layout and the shared gameAdapter when it is created, and each bind hands the
 * row's game list to that adapter.
 */
package com.raldario.winwin.ui.game.list.hot.item

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.BindingSimpleAdapter
import app.binding.adapter.BindingSimpleAdapter.BindingHolder
import com.raldario.winwin.databinding.GameNewHotItemBinding
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.ui.game.list.GameItemListAdapter

/**
 * 首页-游戏-热门游戏：一行里横向两排的游戏列表
 */
class GameNewHotAdapter :
    BindingSimpleAdapter<List<GameBean>, GameNewHotItemBinding>(GameNewHotItemBinding::inflate) {

    /** One inner list shared by every holder, fed on each bind. */
    val gameAdapter: GameItemListAdapter by lazy { GameItemListAdapter() }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameNewHotItemBinding> {
        val holder = super.onCreateViewHolder(context, parent, viewType)
        holder.binding.rvHost.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        // Every holder uses the same gameAdapter, so each bind replaces the games that all rows
        // show with the latest item.
        holder.binding.rvHost.adapter = gameAdapter
        return holder
    }

    override fun onBindViewHolder(holder: BindingHolder<GameNewHotItemBinding>, item: List<GameBean>?) {
        super.onBindViewHolder(holder, item)
        // A null item goes straight to submitList.
        gameAdapter.submitList(item)
    }
}
