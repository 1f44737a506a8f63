/*
 * Binds each outfit frame item to an image view by enqueuing a Coil request for the item's picture
 * on the app-wide singleton loader. A default add icon stands in whenever there is no picture to
 * show.
 */
package com.raldario.winwin.ui.profile.look

import app.binding.adapter.BindingQuickAdapter
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.target
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ItemUserInfoFrameBinding
import com.raldario.winwin.model.profile.UserInfoBean

class FrameAdapter : BindingQuickAdapter<UserInfoBean.UserOutfitFrameItemVO, ItemUserInfoFrameBinding>(
    ItemUserInfoFrameBinding::inflate
) {

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<ItemUserInfoFrameBinding>,
        position: Int,
        item: UserInfoBean.UserOutfitFrameItemVO?
    ) {
        // item may be null. The request is then still enqueued with a null picture. The same
        // R.mipmap.ic_user_info_frame_def_add drawable is passed to fallback, placeholder and error.
        holder.binding.iv.let { iv ->
            val picture = item?.picture
            // A new request is enqueued on every bind, targeting the row's iv, so a recycled row
            // reloads for its new item.
            SingletonImageLoader.get(iv.context).enqueue(ImageRequest.Builder(iv.context)
                .data(picture).target(iv)
                .apply {
                    // With hardware bitmaps off, the decoded image is held in a software bitmap.
                    allowHardware(false)
                    // Coil uses fallback when the data is null, placeholder while loading and
                    // error when the load fails, so an empty item, a pending load and a failed one
                    // all show the add icon.
                    fallback(R.mipmap.ic_user_info_frame_def_add)
                    placeholder(R.mipmap.ic_user_info_frame_def_add)
                    error(R.mipmap.ic_user_info_frame_def_add)
                }
                .build())
        }
    }
}
