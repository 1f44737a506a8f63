/*
 * Shows the platform list as a row holding a nested list of platform icons, and tapping an icon
 * opens a platform dialog for it. One lazily created GamePlatformAdapter backs the nested list of
 * every holder this adapter creates. Convert submits each item's list to that shared adapter.
 */
package com.raldario.winwin.ui.game.list.hot.item

import app.binding.adapter.BindingSimpleAdapter
import app.binding.adapter.BindingSimpleAdapter.BindingHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.winwin.databinding.GameNewPlatformItemBinding
import com.raldario.winwin.model.game.HomeGameHotData
import com.raldario.winwin.model.game.HomeGameHotData.HomeGamePlatformBean
import com.raldario.winwin.ui.game.list.hot.GamePlatformAdapter
import com.raldario.winwin.ui.game.list.hot.GamePlatformDialogFragment

/**
 * 平台列表
 */

class GameNewPlatformAdapter :
    BindingSimpleAdapter<List<HomeGameHotData.HomeGamePlatformBean>?, GameNewPlatformItemBinding>(
        GameNewPlatformItemBinding::inflate
    ) {

    /**
     * Shared by all holders, so the last list submitted is what every attached nested list shows.
     */
    val platformAdapter: GamePlatformAdapter by lazy { createPlatformAdapter() }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameNewPlatformItemBinding> {
        val holder = super.onCreateViewHolder(context, parent, viewType)
        with(holder.binding.rvPlatform) {
            setHasFixedSize(true)
            adapter = platformAdapter
        }
        // Set again for each new holder, replacing the shared adapter's previous listener with the
        // same handler.
        platformAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        })
        return holder
    }

    override fun convert(
        holder: BindingHolder<GameNewPlatformItemBinding>,
        item: List<HomeGameHotData.HomeGamePlatformBean>?
    ) {
        super.convert(holder, item)
        with(holder.binding) {
        }
        platformAdapter.submitList(item)

    }

    companion object {
        private fun createPlatformAdapter(): GamePlatformAdapter = GamePlatformAdapter()

        private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A null item at the position does nothing; a non-null item is cast to a platform bean
            // before the dialog is shown.
            adapter.getItem(position)?.let { GamePlatformDialogFragment.show(it as HomeGamePlatformBean) }
        }
    }
}
