/*
 * Fills each row of LiveRoomAdminSetUserItemBinding, inflated through its inflate reference, from
 * a LiveRoomAdminUsersBean: the avatar image, the nickname and an "ID:"-prefixed user number. It
 * then labels and styles the tvOperation button according to the item's isAdmin flag.
 */
package com.raldario.winwin.ui.room.admin.adapter

import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.loadImage
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomAdminSetUserItemBinding
import com.raldario.winwin.model.room.admin.LiveRoomAdminListBean

/**
 *  直播间管理员适配器
 */
class LiveRoomAdminSetUserAdapter :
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
        // A null item or userNo shows as "ID:null", because the string template prints null as
        // text.
        binging.tvUserId.text = "ID:${item?.userNo}"
        // Comparing to true sends both a false and a null isAdmin to the Set branch.
        if (item?.isAdmin == true) {
            //已经是管理员
            binging.tvOperation.text = "Remove"
            binging.tvOperation.setBackgroundResource(R.drawable.bg_bnt_s2_h30)
        } else {
            //未设置管理员
            binging.tvOperation.text = "Set"
            binging.tvOperation.setBackgroundResource(R.drawable.bg_bnt_orange_h30)
        }
    }
}
