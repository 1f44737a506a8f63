/*
 * A self-inflating frame view that shows the two sides of a team battle as a left and a right
 * avatar, with team "1" always on the left.
 */
package com.raldario.winwin.ui.room.belratra.battle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.dialogs.loadImage
import com.raldario.winwin.databinding.LiveRoomHiChatBattleListItemViewBinding
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTeamFightAnchorDataBean

class LiveRoomHiChatBattleListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    

    private val binding = LiveRoomHiChatBattleListItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置双方头像，1 号队伍在左侧
     */
    fun setData(data: List<HiChatBattleTeamFightAnchorDataBean>) {
        // With fewer than two entries the previously loaded avatars stay unchanged, and entries
        // after the second are ignored.
        if (data.size < 2) return

        val first = data[0]
        val second = data[1]

        // Only the first entry's teamNo is checked. For example, teamNo values "2" then "1" put
        // the second entry on the left.
        val (leftAvatar, rightAvatar) = if (first.teamNo == "1") {
            first to second
        } else {
            second to first
        }
        // 加载头像
        binding.ivLeftAvatar.loadImage(leftAvatar.avatar)
        binding.ivRightAvatar.loadImage(rightAvatar.avatar)
    }
}
