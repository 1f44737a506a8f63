/*
 * Three-against-three confirmation layout: three left seats form the red team and three right
 * seats the blue team, and every seat is switched to the confirm style before clicks are bound
 * through the base class.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.raldario.winwin.databinding.LiveRoomPkTeamInvitationConfirm3v3ViewBinding

class RoomPkTeamInvitationConfirm3V3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseRoomPkTeamInvitationView(context, attrs) {
    private val binding =
        LiveRoomPkTeamInvitationConfirm3v3ViewBinding.inflate(LayoutInflater.from(context), this, true)

    val mBinding: LiveRoomPkTeamInvitationConfirm3v3ViewBinding
        get() = binding

    /**
     * Every seat gets confirmStyle set before its applyStyle call, and bindClickListeners runs
     * only after both teams are styled.
     */
    init {
        getRedTeam().forEach {
            it.confirmStyle = true
            it.applyStyle()
        }
        getBlueTeam().forEach {
            it.confirmStyle = true
            it.applyStyle()
        }
        bindClickListeners()
    }

    /**
     * This builds a new list on each call, so the style changes in init act on the seat views
     * themselves.
     */
    override fun getRedTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(binding.left1SeatView, binding.left2SeatView, binding.left3SeatView)
    }

    override fun getBlueTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(binding.right1SeatView, binding.right2SeatView, binding.right3SeatView)
    }
}
