/*
 * Adapts a list of `GameBean` for the banner widget, with one inflated `GameHomeBannerItemBinding`
 * per page. Each page hands its data to the `gameItem` view with display mode `1`.
 */
package com.raldario.winwin.ui.game.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.databinding.GameHomeBannerItemBinding
import com.raldario.winwin.model.game.GameBean
import com.youth.banner.adapter.BannerAdapter

class GameHomeBannerAdapter(val items: List<GameBean>) :
    BannerAdapter<GameBean, GameHomeBannerAdapter.BannerViewHolder>(items) {
    override fun onBindView(holder: BannerViewHolder?, data: GameBean?, position: Int, size: Int) {
        // A null holder or binding skips the bind. A null `data` is still passed through to
        // `setItemData`.
        holder?.binding?.gameItem?.setItemData(data, 1)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder? {
        // `attachToParent` is false because the pager adds the holder's root view itself.
        val bind = GameHomeBannerItemBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
        return BannerViewHolder(bind)
    }


    inner class BannerViewHolder(val binding: GameHomeBannerItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
