/*
 * Feeds live rooms into a banner carousel: the banner calls onCreateHolder to inflate one item
 * layout per page, then onBindView to hand that page's room to the item's listItem view.
 */
package com.raldario.winwin.ui.live.hall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.databinding.LiveRoomHotItemBannerItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean.LiveRoomList
import com.youth.banner.adapter.BannerAdapter

class LiveRoomBannerAdapter(val rooms: List<LiveRoomList>) :
    BannerAdapter<LiveRoomList, LiveRoomBannerAdapter.BannerViewHolder>(rooms) {

    inner class BannerViewHolder(val binding: LiveRoomHotItemBannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val binding = LiveRoomHotItemBannerItemBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindView(holder: BannerViewHolder?, data: LiveRoomList?, position: Int, size: Int) {
        // A null holder skips binding entirely, while a null room is still passed on to setData.
        holder?.binding?.listItem?.setData(data)
    }

}
