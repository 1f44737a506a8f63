/*
 * Fills the pages of a youth Banner with live-room entries. The same list goes to the
 * BannerAdapter base, which owns the data. onCreateHolder inflates one guide-banner item binding
 * per holder, and onBindView writes a room's cover, country flag, title and online count into it.
 * placeholderRes defaults to the base placeholder mipmap and is used only for the cover image.
 */
package com.raldario.winwin.ui.live.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.R
import app.ui.dialogs.loadImage
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.databinding.LiveRoomListGuideBannerItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean
import com.youth.banner.adapter.BannerAdapter

class LiveRoomGuideBannerAdapter(
    val data: List<LiveRoomListBean.LiveRoomList>,
    val placeholderRes: Int = R.mipmap.base_img_placeholder,
) : BannerAdapter<LiveRoomListBean.LiveRoomList, LiveRoomGuideBannerAdapter.BannerViewHolder>(
        data,
    ) {
    inner class BannerViewHolder(
        val binding: LiveRoomListGuideBannerItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): BannerViewHolder {
        val binding =
            LiveRoomListGuideBannerItemBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false,
            )
        return BannerViewHolder(binding)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: LiveRoomListBean.LiveRoomList?,
        position: Int,
        size: Int,
    ) {
        // A null holder skips binding entirely. A null room still runs each line with nulls, which
        // empties the two texts.
        holder?.apply {
            binding.ivCover.loadWithPlaceholder(data?.coverUrl, placeholderRes)
            binding.ivCountryFlag.loadImage(data?.countryFlagUrl)
            binding.tvTitle.text = data?.title
            // A count of 120 shows as "120", and a null count leaves the text empty.
            binding.tvOnlineCount.text = data?.onlineCount?.toString()
        }
    }
}
