/*
 * Feeds a banner whose pages each hold a pair of games. The banner library asks onCreateHolder for
 * a holder built from the two-slot layout, then calls onBindView with each page's pair, which
 * fills the two game views and hides a slot whose game is null.
 */
package com.raldario.winwin.ui.game.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.databinding.GameHomeBannerDoubleItemBinding
import com.raldario.winwin.model.game.GameBean
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner adapter that shows two games per page.
 */
class GameDoubleBannerAdapter(datas: List<Pair<GameBean?, GameBean?>>) :
    BannerAdapter<Pair<GameBean?, GameBean?>, GameDoubleBannerAdapter.BannerItemHolder>(datas) {

    /**
     * Holds the same list reference that was handed to the base adapter, so reads through it see
     * the pages the banner shows.
     */
    val pairs = datas

    override fun onBindView(
        holder: BannerItemHolder?,
        data: Pair<GameBean?, GameBean?>?,
        position: Int,
        size: Int
    ) {
        var gameBean = data?.first
        holder?.binding?.also {
            // A missing pair or first game makes the left slot INVISIBLE rather than GONE, so the
            // layout keeps its space; setItemData is still called with the null game.
            it.gameItem.visibility = if (gameBean == null) View.INVISIBLE else View.VISIBLE
            it.gameItem.setItemData(gameBean, 2)
        }

        gameBean = data?.second
        holder?.binding?.also {
            it.gameItem2.visibility = if (gameBean == null) View.INVISIBLE else View.VISIBLE
            it.gameItem2.setItemData(gameBean, 2)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerItemHolder? {
        return BannerItemHolder(
            GameHomeBannerDoubleItemBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    inner class BannerItemHolder(val binding: GameHomeBannerDoubleItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
