/*
 * Loads each string item of the list as the source of an image into the row's tag ImageView. It
 * builds a Coil request aimed at that view and enqueues it on the context's shared image loader.
 */
package com.raldario.winwin.ui.profile.mine

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.winwin.databinding.ProfilePrivilegeTagItemBinding

class ProfilePrivilegeTagAdapter :
    BindingQuickAdapter<String, ProfilePrivilegeTagItemBinding>(ProfilePrivilegeTagItemBinding::inflate) {

    override fun convert(
        holder: QuickBindingViewHolder<ProfilePrivilegeTagItemBinding>,
        position: Int,
        item: String?
    ) {
        super.convert(holder, position, item)
        with(holder.binding.ivTag) {
            val request = ImageRequest.Builder(context)
                .data(item)
                .target(this)
                .build()
            // The enqueue is asynchronous, so the ImageView is filled once loading finishes rather
            // than during convert.
            context.imageLoader.enqueue(request)
        }
    }
}
