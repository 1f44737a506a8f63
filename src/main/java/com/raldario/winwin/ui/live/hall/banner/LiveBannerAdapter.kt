/*
 * Shows a carousel of rounded cover images. The base BannerAdapter receives the list and asks
 * onCreateHolder for one holder per page, then onBindView fills that holder with the page's item.
 */
package com.raldario.winwin.ui.live.hall.banner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldario.base.R
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.loadRounded
import com.raldario.winwin.databinding.LiveBannerItemBinding
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import com.youth.banner.adapter.BannerAdapter

class LiveBannerAdapter(val bannerList: List<LiveVideoRoomListBean.LiveBannerListBean>) :
    BannerAdapter<LiveVideoRoomListBean.LiveBannerListBean, LiveBannerAdapter.LiveBannerViewHolder>(
        bannerList
    ) {

    override fun onBindView(
        holder: LiveBannerViewHolder?,
        data: LiveVideoRoomListBean.LiveBannerListBean?,
        position: Int,
        size: Int
    ) {
        // The calls on holder and data are null-safe, so a null holder skips binding. The 8 dp
        // corner radius is converted to pixels for the screen density, and the placeholder mipmap
        // is passed along with the URL.
        holder?.binding?.ivImg?.loadRounded(
            data?.coverUrl,
            8f.dpToPx(),
            R.mipmap.base_img_banner_placeholder
        )
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): LiveBannerViewHolder? {
        // attachToRoot is false because the RecyclerView attaches the item view itself, while
        // parent still supplies the layout params.
        val binding = LiveBannerItemBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
        return LiveBannerViewHolder(binding)
    }

    inner class LiveBannerViewHolder(val binding: LiveBannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
