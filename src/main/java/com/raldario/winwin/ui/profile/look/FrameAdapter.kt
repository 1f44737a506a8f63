package com.raldario.winwin.ui.profile.look

import app.binding.adapter.BindingQuickAdapter
import coil3.bpdb_2
import coil3.request.ImageRequest
import coil3.request.bbpd
import coil3.request.bbqd_2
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
        // R.mipmap.ic_user_info_frame_def_add drawable is passed to bbqd_2.bdbp, bqpd and bbqq.
        holder.binding.iv.let { iv ->
            val picture = item?.picture
            bpdb_2.bbbb(iv.context).enqueue(bbqd_2.bqqp(ImageRequest.Builder(iv.context)
                .bbdd(picture), iv)
                .apply {
                    bbpd.bbdp(this, false)
                    bbqd_2.bdbp(this, R.mipmap.ic_user_info_frame_def_add)
                    bbqd_2.bqpd(this, R.mipmap.ic_user_info_frame_def_add)
                    bbqd_2.bbqq(this, R.mipmap.ic_user_info_frame_def_add)
                }
                .build())
        }
    }
}
