/*
 * Lays out a 1v2 team exit panel, with one red seat on the left and two blue seats on the right,
 * and returns itself through PkTeamPanel. The seats are styled once at construction. setData then
 * fills them by position from the first two groups of getGroupUseToExitShow.
 */
package com.raldario.winwin.ui.room.pk.team.view.exit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.winwin.databinding.LiveRoomPkTeamExit1v2ViewBinding
import com.raldario.winwin.model.room.pk.team.PkTeamVo
import app.pk.panel.PkTeamPanel

/**
 * 组队 - 退出1v2 view
 */
class RoomPkTeamExit1V2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PkTeamPanel {
    val mBinding: LiveRoomPkTeamExit1v2ViewBinding =
        LiveRoomPkTeamExit1v2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val mRedTeam: List<PkTeamExitSeatView> by lazy {
        arrayListOf(mBinding.leftSeatView)
    }
    private val mBlueTeam: List<PkTeamExitSeatView> by lazy {
        arrayListOf(mBinding.right1SeatView, mBinding.right2SeatView)
    }

    /**
     * This runs after mBinding is assigned, so the lazy lists can read the binding here. red is
     * set before refreshStyle so that the selected state picks it up.
     */
    init {
        mRedTeam.forEach {
            it.red = true
            it.refreshStyle()
        }
        mBlueTeam.forEach {
            it.refreshStyle()
        }
    }

    override fun getView(): View {
        return this
    }

    /**
     * Group 0 fills the red seat and group 1 fills the blue seats. A missing group or member
     * passes null, which clears that seat: a blue group with one anchor leaves right2SeatView
     * empty.
     */
    override fun setData(pkTeamVo: PkTeamVo) {
        val groupUseToExitShow = pkTeamVo.getGroupUseToExitShow()
        groupUseToExitShow.getOrNull(0).let {
            mRedTeam.forEachIndexed { i, seat ->
                seat.setData(it?.getOrNull(i))
            }
        }
        groupUseToExitShow.getOrNull(1).let {
            mBlueTeam.forEachIndexed { i, seat ->
                seat.setData(it?.getOrNull(i))
            }
        }
    }
}
