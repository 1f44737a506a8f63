/*
 * Shows the row of operations for one room seat, each row an icon and a label chosen from the
 * item's operation type and its current seat state. A caller changes one row through
 * applyToItemOfType, which finds the item, lets the caller change it and then redraws only that
 * row. Each bind first sets the icon and text for the type. It then sets the lock look, which
 * shows a lock badge and dims the label.
 */
package com.raldario.winwin.ui.room.belratra.adapter

import app.binding.adapter.BindingQuickAdapter
import androidx.core.view.isVisible
import com.raldario.base.ext.loadImage
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomBelraTraSeatManagerItemBinding
import com.raldario.winwin.ui.room.belratra.adapter.BelraTraSeatManagerItem.BelraTraSeatOperationType

class BelraTraSeatManagerAdapter :
    BindingQuickAdapter<BelraTraSeatManagerItem, LiveRoomBelraTraSeatManagerItemBinding>(
        LiveRoomBelraTraSeatManagerItemBinding::inflate
    ) {

    fun applyToItemOfType(
        type: BelraTraSeatOperationType,
        next: (BelraTraSeatManagerItem) -> Unit,
    ) {
        // indexOfFirst returns -1 when no item has this type, so getOrNull gives null and nothing
        // is changed or redrawn. If several items share the type, only the first one is passed on.
        val adapterPosition = items.indexOfFirst {
            it.type == type
        }
        items.getOrNull(adapterPosition)?.let {
            next.invoke(it)

            // The item is changed in place, so the row must be redrawn here to show its new icon
            // and label. Without this call the row keeps its old look until it is bound again.
            notifyItemChanged(adapterPosition)
        }
    }

    override fun onBindViewHolder(
        holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomBelraTraSeatManagerItemBinding>,
        position: Int,
        item: BelraTraSeatManagerItem?,
    ) {
        // A null item skips the whole bind, including the lock state, so the row keeps whatever it
        // last showed.
        if(item == null) {
            return
        }
        val binding = holder.binding
        // Every branch sets both the icon and the label, because a reused holder would otherwise
        // keep the values from the item it showed before.
        when (item.type) {
            BelraTraSeatOperationType.USER_CARD -> {
                binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_user_card)
                binding.tvName.text =
                    ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_user_card)
            }

            BelraTraSeatOperationType.SET_MIC -> {
                // The row offers the opposite of the current state. An open mic shows the mic-off
                // icon with the close text, and a closed mic shows the open choice.
                if (item.maiBitViewBean.isMicOpen) {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_mic_off)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_mic_close)
                } else {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_mic_open)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_mic_open)
                }
            }


            BelraTraSeatOperationType.SET_CAMERA -> {
                if (item.maiBitViewBean.isVideoOpen) {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_camera_off)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_camera_close)
                } else {
                    // The lock icon only replaces the open-camera icon while video is off. With
                    // video open, the close icon shows even when the item is locked, and only the
                    // badge from updateLockState marks the lock.
                    val imageRes = if (item.isLock) {
                        R.mipmap.ic_room_high_chat_seat_camera_lock
                    } else {
                        R.mipmap.ic_room_high_chat_seat_camera_open
                    }
                    binding.ivIc.setImageResource(imageRes)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_camera_open)
                }

            }

            BelraTraSeatOperationType.DOWN_MIC -> {
                binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_down_mic)
                binding.tvName.text =
                    ResourcesHelper.getString2(R.string.str_room_seat_down_mic)
            }

            BelraTraSeatOperationType.USER_FOLLOW -> {
                // isFollow is nullable, so null is drawn the same as not followed.
                if (item.isFollow == true) {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_followed)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_live_followed)
                } else {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_follow)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_live_follow)
                }
            }

            BelraTraSeatOperationType.TA -> {
                // This is the only row whose icon is loaded from the seat's avatar instead of a
                // bundled image.
                binding.ivIc.loadImage(item.maiBitViewBean.avatar)
                binding.tvName.text =
                    ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_ta)
            }

            BelraTraSeatOperationType.SEND_GIFT -> {
                binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_send_gift)
                binding.tvName.text =
                    ResourcesHelper.getString2(R.string.str_room_send_gift)
            }

            BelraTraSeatOperationType.BEAUTY -> {
                binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_beauty)
                binding.tvName.text =
                    ResourcesHelper.getString2(R.string.str_room_seat_beauty)
            }

            BelraTraSeatOperationType.SILENCE -> {
                // Like the mic row, this row shows the opposite action. A silenced seat is offered
                // the unsilence choice.
                if (item.maiBitViewBean.isSilence) {
                    //已禁言
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_unsilence)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_room_unsilence)
                } else {
                    //未被禁言
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_silence)
                    binding.tvName.text =
                        ResourcesHelper.getString2(R.string.str_room_silence)
                }
            }

            BelraTraSeatOperationType.KICK_OUT -> {
                binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_kick_out)
                binding.tvName.text =
                    ResourcesHelper.getString2(R.string.str_room_kick_out)
            }

            BelraTraSeatOperationType.CAMERA_REVERSED -> {
                binding.ivIc.setImageResource(R.mipmap.live_room_tool_info_set_ic_camera_reversed)
                binding.tvName.text =
                    ResourcesHelper.getString2(R.string.str_room_tool_info_camera_reversed)
            }

        }

        // This runs after the type branch for every non-null item, so the badge and the dimming
        // are reset on each bind.
        updateLockState(holder, position, item)
    }

    fun updateLockState(
        holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomBelraTraSeatManagerItemBinding>,
        position: Int,
        item: BelraTraSeatManagerItem?,
    ) {
        // Both a null item and a false isLock count as unlocked. For example, a locked item shows
        // ivLock with the name at alpha 0.5, and an unlocked one hides ivLock with the name at
        // alpha 1.
        val locked = item?.isLock == true
        val binding = holder.binding
        binding.ivLock.isVisible = locked
        binding.tvName.alpha = if (locked) 0.5f else 1f
    }
}
