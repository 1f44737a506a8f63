/*
 * Binds one LiveRoomStarBean per row: rounded avatar, nickname, tag icon, country flag and a
 * living badge. The three small images go through Coil's singleton loader, with each request aimed
 * at its own ImageView. The live animation drawable is requested again on every bind.
 */
package com.raldario.winwin.ui.live.hall.banner

import app.binding.adapter.BindingQuickAdapter
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.R
import com.raldario.base.ext.loadRounded
import com.raldario.winwin.databinding.LiveRoomHallPopularityStarItemBinding
import com.raldario.winwin.model.live.LiveRoomStarBean

class LiveRoomHallPopularityStarAdapter :
    BindingQuickAdapter<LiveRoomStarBean, LiveRoomHallPopularityStarItemBinding>(
        LiveRoomHallPopularityStarItemBinding::inflate
    ) {


    /**
     * A null item is not skipped: every field then receives null.
     */
    override fun convert(
        holder: QuickBindingViewHolder<LiveRoomHallPopularityStarItemBinding>,
        position: Int,
        item: LiveRoomStarBean?
    ) {
        super.convert(holder, position, item)
        holder.binding.apply {
            // Uses a corner radius of 0f and the placeholder from the base module's R, which is
            // the R imported here.
            ivCover.loadRounded(item?.avatar, 0f, R.mipmap.base_img_placeholder)
            tvTitle.text = item?.nickName

            // Each request targets the view itself, so when a holder is recycled, its newer
            // request replaces the older one on that view.
            SingletonImageLoader.get(ivTagIcon.context).enqueue(
                ImageRequest.Builder(ivTagIcon.context).data(item?.tagImg).target(ivTagIcon).build()
            )
            SingletonImageLoader.get(ivCountry.context).enqueue(
                ImageRequest.Builder(ivCountry.context).data(item?.countryFlagUrl).target(ivCountry).build()
            )
            // The badge shows only when livingStatus equals 1. For example, 0 or null hides it.
            llLiving.isVisible = (item?.livingStatus == 1)

            // Requested whether or not the badge is visible. The app module's R is written out in
            // full because the imported R is the base one.
            SingletonImageLoader.get(ivLivingAnim.context).enqueue(
                ImageRequest.Builder(ivLivingAnim.context)
                    .data(com.raldario.winwin.R.drawable.live_room_star_popularity_living_anim)
                    .target(ivLivingAnim)
                    .build()
            )
        }
    }
}
