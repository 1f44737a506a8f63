/*
 * Lays out the 1v2 captain invitation board: one red seat on the left and two blue seats on the
 * right, each side with its own click view. The overrides hand these to
 * BaseRoomPkTeamInvitationView. The layout is inflated before bindClickListeners and
 * updateSelection run, so the getters that read mBinding already return inflated views.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.raldario.winwin.databinding.LiveRoomPkTeamInvitation1v2ViewBinding

/**
 * 队长模式1v2
 */
public class RoomPkTeamInvitation1V2View : BaseRoomPkTeamInvitationView {
    public val mBinding: LiveRoomPkTeamInvitation1v2ViewBinding

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mBinding = LiveRoomPkTeamInvitation1v2ViewBinding.inflate(LayoutInflater.from(context), this, true)

        bindClickListeners()

        // Starts with selection "2", while the 2v2 and 3v3 boards start with "1".
        updateSelection("2")
    }

    /**
     * Returns a fresh list on every call, holding the single red seat.
     */
    override fun getRedTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(mBinding.leftSeatView)
    }

    override fun getBlueTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(mBinding.right1SeatView, mBinding.right2SeatView)
    }

    override fun getRedClickView(): View {
        return mBinding.leftClickView
    }

    override fun getBlueClickView(): View {
        return mBinding.rightClickView
    }
}
