/*
 * Binds rows in a list of PK invitation candidates. A full bind fills the avatar, nickname, sex
 * badge, level and online count, then draws the invite button. Marking a row sets the invitation
 * flag on the item itself and sends a payload notification, so the partial bind redraws only the
 * button from that flag.
 */
package com.raldario.winwin.ui.room.pk.adapter

import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.loadImage
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkInvitationUserItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.pk.PkUserListVo

class PkInvitationUserAdapter : BindingQuickAdapter<PkUserListVo, LiveRoomPkInvitationUserItemBinding>(LiveRoomPkInvitationUserItemBinding::inflate) {
    /**
     * The flag is set on the passed object, while the refresh reads whatever item the adapter
     * binds at that position. The caller must therefore pass the object stored at that position,
     * or the button will not change.
     */
    fun markInvitation(position: Int, vo: PkUserListVo) {
        vo.invitation = true
        notifyItemChanged(position, "changeInvitation")
    }

    fun updateInvitationButton(
        holder: QuickBindingViewHolder<LiveRoomPkInvitationUserItemBinding>,
        vo: PkUserListVo?
    ) {
        val b = holder.binding
        // The invited state shows the alternate label and clears the selection. A null item counts
        // as not invited, so it shows the default label and stays selected.
        if (vo?.invitation == true) {
            b.tvInvitation.text = ResourcesHelper.Strings.getString(R.string.str_room_pk_initiate_bnt_1)
            b.tvInvitation.isSelected = false
        } else {
            b.tvInvitation.text = ResourcesHelper.Strings.getString(R.string.str_room_pk_initiate_bnt)
            b.tvInvitation.isSelected = true
        }
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomPkInvitationUserItemBinding>,
        position: Int,
        item: PkUserListVo?
    ) {
        super.onBindViewHolder(holder, position, item)
        val b = holder.binding

        b.ivAvatar.loadImage(item?.avatar)
        b.tvNickname.text = item?.nickName ?: ""
        b.tvNickname.requestLayout()
        // No age is passed, so only the sex value from the item reaches the badge.
        b.vSex.setAgeAndSex(null, UserSexType.fromValue(item?.sex))
        b.vLevel.level = item?.level
        b.tvUserCount.text = item?.onlineNum.toString()
        updateInvitationButton(holder, item)
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomPkInvitationUserItemBinding>,
        position: Int,
        item: PkUserListVo?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)

        // Any non-null first payload, whatever its value, triggers only the button redraw. The
        // other fields keep their values from the last full bind.
        if (payloads.firstOrNull() != null) {
            updateInvitationButton(holder, item)
        }
    }
}
