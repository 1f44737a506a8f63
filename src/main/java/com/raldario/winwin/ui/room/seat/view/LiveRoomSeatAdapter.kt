/*
 * Renders each live-room seat cell, choosing one of four layouts from the seat's status and, for
 * idle seats, whether it is the host seat. A full bind goes through the three-argument convert,
 * which dispatches to one bind method. Every bind method sets the visibility of the same set of
 * views, so a recycled cell carries no state over from its previous seat. The payload overload
 * updates only the contribution texts or starts the sound-wave animation, leaving the rest of the
 * cell unchanged.
 */
package com.raldario.winwin.ui.room.seat.view

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import coil3.load
import coil3.request.allowHardware
import com.raldario.base.ext.loadAnimated
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSeatItemBinding
import com.raldario.winwin.model.room.LiveRoomSeatBean
import com.raldario.winwin.model.room.LiveRoomSeatStatus

class LiveRoomSeatAdapter :
    BindingQuickAdapter<LiveRoomSeatBean, LiveRoomSeatItemBinding>(
        LiveRoomSeatItemBinding::inflate
    ) {

    override fun convert(
        holder: QuickBindingViewHolder<LiveRoomSeatItemBinding>,
        position: Int,
        bean: LiveRoomSeatBean?
    ) {
        val binding = holder.binding
        // When the bean or positionShow is null, toString() produces the literal text "null".
        binding.tvSeatNum.text = bean?.positionShow.toString()

        // An idle seat takes one of two layouts: the host seat shows the host-away state, and any
        // other seat shows the empty placeholder.
        when (LiveRoomSeatStatus.from(bean?.status)) {
            LiveRoomSeatStatus.OCCUPIED -> bindOccupied(binding, bean)
            LiveRoomSeatStatus.IDLE -> if (bean?.isHostSeat() == true) {
                bindHostSeatOff(binding, bean)
            } else
                bindEmptySeat(binding)

            LiveRoomSeatStatus.INVITING -> bindConnecting(binding, bean)
        }
    }

    /** 已上麦：显示头像、头像框、昵称、贡献榜、音浪与静音图标。 */
    fun bindOccupied(
        binding: LiveRoomSeatItemBinding,
        bean: LiveRoomSeatBean?
    ) {
        binding.ivRoomHostLeave.isVisible = false

        binding.ivAvatar.isVisible = true
        // The avatar is made visible again here because bindHostSeatOff may have left it invisible
        // in a recycled cell.
        binding.ivAvatar.loadCrossfade(bean?.userInfo?.avatar)

        // The frame is loaded with hardware bitmaps disabled, and every other frame load in this
        // adapter uses the same option.
        binding.ivFrame.load(bean?.userInfo?.avatarFrameUrl) {
            allowHardware(false)
        }

        val nickname = bean?.userInfo?.nickname
        binding.tvName.isVisible = !nickname.isNullOrEmpty()
        binding.tvName.text = nickname

        // The contribution and ruby texts written here are the same two values that the
        // CONTRIBUTION_CHANGE payload rewrites later.
        binding.vGift.isVisible = true
        binding.tvWinNumber.text = bean?.contribution
        binding.tvRuby.text = bean?.rubyRevenue

        binding.tvEmpty.isVisible = false
        binding.ivMic.isVisible = true
        // Selected means isMuted equals 0, so a null bean or null isMuted leaves the icon
        // unselected.
        binding.ivMic.isSelected = bean?.isMuted == 0
        binding.ivConnectedAnim.isVisible = false
        // 音浪动画由 SOUND_WAVE payload 触发播放
        binding.ivSoundWave.isVisible = true
    }

    /** 连线中（邀请发出后、接受前）：头像 + 昵称 + "connecting" 文案，不显示音浪/静音。 */
    fun bindConnecting(
        binding: LiveRoomSeatItemBinding,
        bean: LiveRoomSeatBean?
    ) {
        binding.ivRoomHostLeave.isVisible = false

        binding.ivAvatar.isVisible = true
        binding.ivAvatar.loadCrossfade(bean?.userInfo?.avatar)

        binding.ivFrame.load(bean?.userInfo?.avatarFrameUrl) {
            allowHardware(false)
        }

        val nickname = bean?.userInfo?.nickname
        binding.tvName.isVisible = !nickname.isNullOrEmpty()
        binding.tvName.text = nickname

        binding.vGift.isVisible = false
        binding.tvEmpty.isVisible = true
        binding.tvEmpty.text = ResourcesHelper.getString2(R.string.str_live_room_seat_connecting)

        binding.ivMic.isVisible = false
        binding.ivConnectedAnim.isVisible = true
        binding.ivSoundWave.isVisible = false
    }

    /** 主持人位空闲 + 主持人离席：头像隐藏，展示"主持离席"占位示意。 */
    fun bindHostSeatOff(
        binding: LiveRoomSeatItemBinding,
        bean: LiveRoomSeatBean?
    ) {
        binding.ivRoomHostLeave.isVisible = true

        // isInvisible keeps the avatar's layout space, so the surrounding views keep their
        // positions, unlike isVisible = false.
        binding.ivAvatar.isInvisible = true
        // Loading null clears any frame left from the seat this cell showed before.
        binding.ivFrame.load(null) {
            allowHardware(false)
        }

        val nickname = bean?.userInfo?.nickname
        binding.tvName.isVisible = !nickname.isNullOrEmpty()
        binding.tvName.text = nickname

        binding.vGift.isVisible = false
        binding.tvEmpty.isVisible = true
        binding.tvEmpty.text = ResourcesHelper.getString2(R.string.str_live_room_seat_host_off)

        binding.ivMic.isVisible = true
        binding.ivMic.isSelected = bean?.isMuted == 0
        binding.ivConnectedAnim.isVisible = false
        binding.ivSoundWave.isVisible = false
    }

    /**
     * This method takes no bean: an empty seat shows a fixed placeholder image and label whatever
     * data the seat holds.
     */
    fun bindEmptySeat(
        binding: LiveRoomSeatItemBinding
    ) {
        binding.ivRoomHostLeave.isVisible = false

        binding.ivAvatar.isVisible = true
        binding.ivAvatar.loadCrossfade(R.mipmap.ic_live_room_seat_empty)

        // 空座位不显示头像框
        binding.ivFrame.load(null) {
            allowHardware(false)
        }

        binding.tvName.isVisible = false
        binding.vGift.isVisible = false
        binding.tvEmpty.isVisible = true
        binding.tvEmpty.text = ResourcesHelper.getString2(R.string.str_live_room_seat_empty)

        // 空座位不应该有麦克风
        binding.ivMic.isVisible = false
        // 空座位不应该有连线动画
        binding.ivConnectedAnim.isVisible = false
        // 空座位不应该有声浪动画
        binding.ivSoundWave.isVisible = false
    }

    override fun convert(
        holder: QuickBindingViewHolder<LiveRoomSeatItemBinding>,
        position: Int, item: LiveRoomSeatBean?, payloads: List<Any>
    ) {
        // A payload that matches neither string is skipped. An empty payload list falls back to
        // the base implementation for a full rebind.
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload->
                if (payload == "CONTRIBUTION_CHANGE") {
                    // Only these two texts are refreshed; the avatar, name and mic views are left
                    // as they are.
                    holder.binding.tvWinNumber.text = item?.contribution
                    holder.binding.tvRuby.text = item?.rubyRevenue
                } else if (payload == "SOUND_WAVE") {
                    // The animation starts only when a SOUND_WAVE payload arrives; the full binds
                    // only make the view visible or hidden.
                    holder.binding.ivSoundWave.loadAnimated(R.drawable.live_room_seat_sound_wave_anim, 1)
                }
            }
        } else {
            super.convert(holder, position, item, payloads)
        }
    }

}
