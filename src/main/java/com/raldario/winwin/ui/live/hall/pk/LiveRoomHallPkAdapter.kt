/*
 * Binds each hall PK list row to one PagePkSpecialItemBean, drawing a red side and a blue side
 * with the same steps. For each side it sets a cover image, heat, host name and up to three avatar
 * slots, then passes both pkValue numbers to pkProgressView. Every view is set on each bind,
 * whether or not the side is present.
 */
package com.raldario.winwin.ui.live.hall.pk

import app.binding.adapter.BindingQuickAdapter
import androidx.core.view.isVisible
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.loadWithCallback
import com.raldario.winwin.databinding.LiveRoomHallPkItemBinding
import com.raldario.winwin.model.room.pk.PagePkSpecialItemBean

class LiveRoomHallPkAdapter :
    BindingQuickAdapter<PagePkSpecialItemBean, LiveRoomHallPkItemBinding>(
        LiveRoomHallPkItemBinding::inflate
    ) {

    override fun convert(
        holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomHallPkItemBinding>,
        position: Int,
        item: PagePkSpecialItemBean?
    ) {
        super.convert(holder, position, item)
        // A null item returns after the base convert and leaves the row's views as they were.
        item ?: return
        holder.binding.apply {
            val red = item.getRed()
            ivRed.loadImage(red?.coverImg)
            tvRedHot.text = red?.heat?.toString()
            tvRedHostName.text = red?.nickName
            // getOrNull keeps short lists from throwing. For example, with two avatars, index 2
            // gives null, so ivRed3 is still loaded with null and then hidden.
            val red1 = red?.allUserAvatarUrlList?.getOrNull(0)
            ivRed1.loadWithCallback(red1)
            ivRed1.isVisible = !red1.isNullOrEmpty()
            val red2 = red?.allUserAvatarUrlList?.getOrNull(1)
            ivRed2.loadWithCallback(red2)
            ivRed2.isVisible = !red2.isNullOrEmpty()
            val red3 = red?.allUserAvatarUrlList?.getOrNull(2)
            ivRed3.loadWithCallback(red3)
            ivRed3.isVisible = !red3.isNullOrEmpty()
            // vRed shows only when the avatar list has at least one entry. A null list gives null,
            // which is not true, so the view hides.
            vRed.isVisible = red?.allUserAvatarUrlList?.isNotEmpty() == true

            val blue = item.getBlue()
            ivBlue.loadImage(blue?.coverImg)
            tvBlueHot.text = blue?.heat?.toString()
            tvBlueHostName.text = blue?.nickName
            val blue1 = blue?.allUserAvatarUrlList?.getOrNull(0)
            ivBlue1.loadWithCallback(blue1)
            ivBlue1.isVisible = !blue1.isNullOrEmpty()
            val blue2 = blue?.allUserAvatarUrlList?.getOrNull(1)
            ivBlue2.loadWithCallback(blue2)
            ivBlue2.isVisible = !blue2.isNullOrEmpty()
            val blue3 = blue?.allUserAvatarUrlList?.getOrNull(2)
            ivBlue3.loadWithCallback(blue3)
            ivBlue3.isVisible = !blue3.isNullOrEmpty()
            vBlue.isVisible = blue?.allUserAvatarUrlList?.isNotEmpty() == true
            // A missing side or pkValue counts as 0L, so the bar is still drawn when only one side
            // has data.
            pkProgressView.setData(
                red?.pkValue ?: 0L,
                blue?.pkValue ?: 0L,
                animate = false
            )
        }
    }
}
