/*
 * Binds one LiveRoomList entry per row: cover, title, country flag, host level icon and heat
 * value. The images use three different paths: the loadRounded extension, the loadImage extension
 * and Coil's singleton loader directly.
 */
package com.raldario.winwin.ui.live.hall.banner

import app.binding.adapter.BindingQuickAdapter
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.R
import com.raldario.base.ext.loadRounded
import com.raldario.winwin.databinding.LiveRoomHallStarLiveItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean.LiveRoomList
import app.ui.dialogs.loadImage

class LiveRoomHallStarLiveAdapter :
    BindingQuickAdapter<LiveRoomList, LiveRoomHallStarLiveItemBinding>(
        LiveRoomHallStarLiveItemBinding::inflate
    ) {


    /**
     * A null item still binds, and every field then receives null.
     */
    override fun convert(
        holder: QuickBindingViewHolder<LiveRoomHallStarLiveItemBinding>,
        position: Int,
        item: LiveRoomList?
    ) {
        super.convert(holder, position, item)
        holder.binding.apply {
            // Uses the rectangular placeholder, not the square one used for avatars.
            ivCover.loadRounded(
                item?.coverUrl,
                0f,
                R.mipmap.base_img_placeholder_rectangle
            )
            tvTitle.text = item?.title

            ivCountry.loadImage(item?.countryFlagUrl)
            SingletonImageLoader.get(ivTagIcon.context).enqueue(
                ImageRequest.Builder(ivTagIcon.context).data(item?.hostLevelIcon).target(ivTagIcon).build()
            )
            // The heat value is shown just as the model holds it, with no number formatting here.
            tvHot.text = item?.heatValue
        }
    }
}
