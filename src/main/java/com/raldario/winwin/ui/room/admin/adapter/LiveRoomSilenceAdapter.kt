/*
 * Fills each row of the same item layout as the admin adapter from a LiveRoomAdminUsersBean, with
 * the avatar, the nickname and an "ID:"-prefixed user number.
 */
package com.raldario.winwin.ui.room.admin.adapter

import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.loadImage
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomAdminSetUserItemBinding
import com.raldario.winwin.model.room.admin.LiveRoomAdminListBean

/**
 * 禁言 adapter
 */
class LiveRoomSilenceAdapter :
    BindingQuickAdapter<LiveRoomAdminListBean.LiveRoomAdminUsersBean, LiveRoomAdminSetUserItemBinding>(
        LiveRoomAdminSetUserItemBinding::inflate
    ) {
    override fun convert(
        holder: QuickBindingViewHolder<LiveRoomAdminSetUserItemBinding>,
        position: Int,
        item: LiveRoomAdminListBean.LiveRoomAdminUsersBean?
    ) {
        super.convert(holder, position, item)
        val binging = holder.binding
        binging.ivAvatar.loadImage(item?.avatar)
        binging.tvNikeName.text = item?.nickname
        binging.tvUserId.text = "ID:${item?.userNo}"
        // There is no isAdmin check here: every row gets the Remove label and the bg_bnt_s2_h30
        // background, the same pair the admin adapter uses for existing admins.
        binging.tvOperation.text = "Remove"
        binging.tvOperation.setBackgroundResource(R.drawable.bg_bnt_s2_h30)
    }
}
