/*
 * Binds the weekly-star seat list: each row shows the avatar in a frame picked by its position.
 * Position 1 gets the seat-2 frame, position 2 the seat-3 frame, and position 0 or any other
 * position the seat-1 frame.
 */
package com.raldario.winwin.ui.main.widgit

import app.binding.adapter.BindingQuickAdapter
import com.raldario.winwin.R
import com.raldario.winwin.databinding.GameWeeklyStarSeatItemBinding
import com.raldario.winwin.model.game.GameWeeklyStarBean

class GameWeeklyStarSeatAdapter : BindingQuickAdapter<GameWeeklyStarBean.GameWeeklyStarAvatar,
        GameWeeklyStarSeatItemBinding>(GameWeeklyStarSeatItemBinding::inflate) {
    override fun bindItem(
        holder: QuickBindingViewHolder<GameWeeklyStarSeatItemBinding>,
        position: Int,
        item: GameWeeklyStarBean.GameWeeklyStarAvatar?
    ) {
        super.bindItem(holder, position, item)
        holder.binding.ivSeatAvatar.setAvatarAndFrame(
            item?.firstAvatar ?: R.mipmap.game_weekly_star_seat_ic,
            when (position) {
                1 -> R.mipmap.game_weekly_star_seat_2_ic
                2 -> R.mipmap.game_weekly_star_seat_3_ic
                else -> R.mipmap.game_weekly_star_seat_1_ic
            }
        )
    }
}
