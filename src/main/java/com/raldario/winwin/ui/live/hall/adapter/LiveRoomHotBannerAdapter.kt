/*
 * Feeds live room items into a banner carousel. onCreateHolder inflates one item binding per page
 * without attaching it to the parent, and onBindView hands each room to that binding's list item
 * view.
 */
package com.raldario.winwin.ui.live.hall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.databinding.LiveRoomHotItemBannerItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean
import com.youth.banner.adapter.BannerAdapter

class LiveRoomHotBannerAdapter(val data: List<LiveRoomListBean.LiveRoomList>) :
    BannerAdapter<LiveRoomListBean.LiveRoomList, LiveRoomHotBannerAdapter.BannerHolder>(data) {

    override fun onBindView(holder: BannerHolder?, data: LiveRoomListBean.LiveRoomList?, position: Int, size: Int) {
        // A null holder skips binding, but a null room is still passed to setData.
        holder?.binding?.listItem?.setData(data)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder? {
        val binding = LiveRoomHotItemBannerItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return BannerHolder(binding)
    }

    inner class BannerHolder(val binding: LiveRoomHotItemBannerItemBinding) : RecyclerView.ViewHolder(binding.root)
}
