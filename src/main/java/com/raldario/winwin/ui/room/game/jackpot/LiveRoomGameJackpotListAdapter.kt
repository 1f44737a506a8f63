/*
 * Fills one row of a jackpot winner list: the row's position sets a one-based rank label and picks
 * one of two visual styles, and the item's user info and win amount fill the avatar, nickname, ID
 * and amount views. The item may be null, so every field is read through safe calls.
 */
package com.raldario.winwin.ui.room.game.jackpot

import android.annotation.SuppressLint
import android.graphics.Color
import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGameJackpotListItemBinding
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean

class LiveRoomGameJackpotListAdapter :
    BindingQuickAdapter<LiveRoomGameJackpotOpenBean.LiveRoomGameJackpotOpenUser, LiveRoomGameJackpotListItemBinding>(
        LiveRoomGameJackpotListItemBinding::inflate
    ) {
    @SuppressLint("SetTextI18n")
    override fun onBind(
        holder: QuickBindingViewHolder<LiveRoomGameJackpotListItemBinding>,
        position: Int,
        item: LiveRoomGameJackpotOpenBean.LiveRoomGameJackpotOpenUser?
    ) {
        val binding = holder.binding
        // The rank label is one-based: position 0 shows "TOP1" and position 3 shows "TOP4".
        binding.tvTag.text = "TOP${position + 1}"
        // Positions 0 to 2 (TOP1 to TOP3) use the first style, and every later row uses the
        // second. Both branches set the tag background, row background and text color, so a
        // recycled row never keeps the previous row's style.
        if (position > 2) {
            binding.tvTag.setBackgroundResource(R.drawable.live_room_game_jackpot_top_2_ic)
            binding.root.setBackgroundResource(R.mipmap.live_room_game_jackpot_item_2_bg)
            binding.tvTag.setTextColor(Color.parseColor("#60211D"))
        } else {
            binding.tvTag.setBackgroundResource(R.drawable.live_room_game_jackpot_top_1_ic)
            binding.root.setBackgroundResource(R.mipmap.live_room_game_jackpot_item_1_bg)
            binding.tvTag.setTextColor(Color.parseColor("#8B2100"))
        }
        binding.ivAvatar.loadWithPlaceholder(item?.userInfo?.avatar)
        binding.tvNikeName.text = item?.userInfo?.nickname
        // Kotlin string templates render null as "null", so a missing item or user shows "ID：null"
        // here.
        binding.tvUserId.text = "ID：${item?.userInfo?.userNo}"
        binding.tvWinNumber.text = item?.winAmount
    }
}
