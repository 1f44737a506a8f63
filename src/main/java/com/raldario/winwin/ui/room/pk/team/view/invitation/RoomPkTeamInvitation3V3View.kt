/*
 * Lays out the 3v3 captain invitation board: three red seats on the left and three blue seats on
 * the right, each side with its own click view. The overrides hand these to
 * BaseRoomPkTeamInvitationView. Inflation comes before bindClickListeners and updateSelection, so
 * the getters that read mBinding already return inflated views.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.raldario.winwin.databinding.LiveRoomPkTeamInvitation3v3ViewBinding

/**
 * 队长模式3v3
 */
public class RoomPkTeamInvitation3V3View : BaseRoomPkTeamInvitationView {
    public val mBinding: LiveRoomPkTeamInvitation3v3ViewBinding

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mBinding = LiveRoomPkTeamInvitation3v3ViewBinding.inflate(LayoutInflater.from(context), this, true)

        bindClickListeners()

        // Starts with selection "1", matching the 2v2 board.
        updateSelection("1")
    }

    override fun getRedTeam(): List<PkInvitationTeamSeatView> {
        // Each call builds a new three-element list ordered left1, left2, left3; the blue list
        // follows the same pattern.
        return arrayListOf(mBinding.left1SeatView, mBinding.left2SeatView, mBinding.left3SeatView)
    }

    override fun getBlueTeam(): List<PkInvitationTeamSeatView> {
        return arrayListOf(mBinding.right1SeatView, mBinding.right2SeatView, mBinding.right3SeatView)
    }

    override fun getRedClickView(): View {
        return mBinding.leftClickView
    }

    override fun getBlueClickView(): View {
        return mBinding.rightClickView
    }
}
