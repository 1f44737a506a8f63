/*
 * Two-against-two confirmation layout: it inflates its binding into itself, treats the two left
 * seats as the red team and the two right seats as the blue team, switches every seat to the
 * confirm style and then wires clicks through the base class.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.raldario.winwin.databinding.LiveRoomPkTeamInvitationConfirm2v2ViewBinding

class RoomPkTeamInvitationConfirm2V2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseRoomPkTeamInvitationView(context, attrs) {
    /**
     * This is declared before the init block, so the inflated seats exist when init reads them;
     * attachToRoot true makes the layout a child of this view.
     */
    private val binding =
        LiveRoomPkTeamInvitationConfirm2v2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    val mBinding: LiveRoomPkTeamInvitationConfirm2v2ViewBinding
        get() = binding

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

    override fun getRedTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(binding.left1SeatView, binding.left2SeatView)
    }

    override fun getBlueTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(binding.right1SeatView, binding.right2SeatView)
    }
}
