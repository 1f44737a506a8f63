/*
 * Lays out the second-confirmation 1v2 board: one red seat and two blue seats, all switched to
 * confirm style so that each seat draws its confirm variant. The constructor inflates, restyles
 * every seat and then binds clicks.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.raldario.winwin.databinding.LiveRoomPkTeamInvitationConfirm1v2ViewBinding

/**
 * 队长模式1v2
 * 二次确认状态逻辑
 */
public class RoomPkTeamInvitationConfirm1V2View : BaseRoomPkTeamInvitationView {
    public val mBinding: LiveRoomPkTeamInvitationConfirm1v2ViewBinding

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mBinding = LiveRoomPkTeamInvitationConfirm1v2ViewBinding.inflate(LayoutInflater.from(context), this, true)

        // confirmStyle must be set before applyStyle, because applyStyle calls setupView, which
        // reads it to choose the confirm layout.
        getRedTeam().forEach {
            it.confirmStyle = true
            it.applyStyle()
        }
        getBlueTeam().forEach {
            it.confirmStyle = true
            it.applyStyle()
        }

        // Unlike the other boards, no updateSelection call follows here.
        bindClickListeners()
    }

    override fun getRedTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(mBinding.leftSeatView)
    }

    override fun getBlueTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(mBinding.right1SeatView, mBinding.right2SeatView)
    }
}
