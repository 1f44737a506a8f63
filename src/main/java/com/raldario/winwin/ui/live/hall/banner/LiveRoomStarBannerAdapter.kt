/*
 * Fills a carousel of star-host cards. The base adapter receives starList and creates one holder
 * per page through onCreateHolder, then onBindView fills it with the cover, the title and a live
 * indicator.
 */
package com.raldario.winwin.ui.live.hall.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil3.load

import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHallStarBannerItemBinding
import com.raldario.winwin.model.live.LiveRoomStarBean
import com.youth.banner.adapter.BannerAdapter

class LiveRoomStarBannerAdapter(val starList: List<LiveRoomStarBean>) :
    BannerAdapter<LiveRoomStarBean, LiveRoomStarBannerAdapter.StarBannerViewHolder>(starList) {

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): LiveRoomStarBannerAdapter.StarBannerViewHolder? {
        val binding =
            LiveRoomHallStarBannerItemBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        return StarBannerViewHolder(binding)
    }

    override fun onBindView(
        holder: LiveRoomStarBannerAdapter.StarBannerViewHolder?,
        data: LiveRoomStarBean?,
        position: Int,
        size: Int
    ) {
        holder?.binding?.apply {
            ivCover.loadWithPlaceholder(data?.pic1)
            tvTitle.text = data?.title
            // Only an isLiving value of exactly 1 shows the live badge; 0, any other number or a
            // null item hides it with GONE, so it takes no space.
            lLive.visibility = if (data?.isLiving == 1) View.VISIBLE else View.GONE
            // The animation drawable is loaded again on every bind, even for hosts whose badge is
            // hidden.
            ivLiveAnim.load(R.drawable.live_host_anim)
        }
    }

    inner class StarBannerViewHolder(val binding: LiveRoomHallStarBannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
