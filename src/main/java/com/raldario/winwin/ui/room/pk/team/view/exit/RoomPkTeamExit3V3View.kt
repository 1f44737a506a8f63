/*
 * Lays out a 3v3 team exit panel, with three red seats on the left and three blue seats on the
 * right, served through PkTeamPanel. Unlike the smaller panels, every seat here is switched to the
 * compact style, which shrinks its header to 42 dp. setData then fills the six seats from the two
 * exit-show groups.
 */
package com.raldario.winwin.ui.room.pk.team.view.exit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.winwin.databinding.LiveRoomPkTeamExit3v3ViewBinding
import com.raldario.winwin.model.room.pk.team.PkTeamVo
import app.pk.panel.PkTeamPanel

/**
 * 组队 - 退出3v3 view
 */
class RoomPkTeamExit3V3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PkTeamPanel {
    val mBinding: LiveRoomPkTeamExit3v3ViewBinding =
        LiveRoomPkTeamExit3v3ViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val mRedTeam: List<PkTeamExitSeatView> by lazy {
        arrayListOf(mBinding.left1SeatView, mBinding.left2SeatView, mBinding.left3SeatView)
    }
    private val mBlueTeam: List<PkTeamExitSeatView> by lazy {
        arrayListOf(mBinding.right1SeatView, mBinding.right2SeatView, mBinding.right3SeatView)
    }

    /**
     * styleType and red must be assigned before refreshStyle, because refreshStyle reads both only
     * at the moment it runs. This depends on mBinding being initialised above, since the lazy
     * lists read it.
     */
    init {
        mRedTeam.forEach {
            it.styleType = PkTeamExitSeatView.STYLE_COMPACT
            it.red = true
            it.refreshStyle()
        }
        mBlueTeam.forEach {
            it.styleType = PkTeamExitSeatView.STYLE_COMPACT
            it.refreshStyle()
        }
    }

    override fun getView(): View {
        return this
    }

    /**
     * Group 0 maps onto left1 to left3 and group 1 onto right1 to right3, by index. Shortfalls
     * become null, so a blue group with two anchors leaves right3SeatView blank, and a result with
     * only one group clears every blue seat.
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
