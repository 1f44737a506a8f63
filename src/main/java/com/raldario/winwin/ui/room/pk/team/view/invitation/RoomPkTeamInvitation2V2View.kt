/*
 * Lays out the 2v2 captain invitation board: two red seats on the left and two blue seats on the
 * right, each side with its own click view. The overrides hand these to
 * BaseRoomPkTeamInvitationView. Inflation comes before bindClickListeners and updateSelection, so
 * the getters that read mBinding already return inflated views.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.raldario.winwin.databinding.LiveRoomPkTeamInvitation2v2ViewBinding

/**
 * 队长模式2v2
 */
public class RoomPkTeamInvitation2V2View : BaseRoomPkTeamInvitationView {
    public val mBinding: LiveRoomPkTeamInvitation2v2ViewBinding

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mBinding = LiveRoomPkTeamInvitation2v2ViewBinding.inflate(LayoutInflater.from(context), this, true)

        bindClickListeners()

        // Starts with selection "1", as the 3v3 board does, while the 1v2 board starts with "2".
        updateSelection("1")
    }

    override fun getRedTeam(): List<PkInvitationTeamSeatView> {
        // Each call builds a new two-element list in the order left1, left2.
        return arrayListOf(mBinding.left1SeatView, mBinding.left2SeatView)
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
