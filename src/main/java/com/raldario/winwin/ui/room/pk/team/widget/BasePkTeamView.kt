/*
 * Fills a layout chosen from pkViewType with one seat per container: a real seat where the
 * container reports valid, otherwise a placeholder. The seat list keeps container order. setupView
 * looks up the team member for each seat's position, so buildSeats must run first, otherwise there
 * are no seats to fill.
 */
package com.raldario.winwin.ui.room.pk.team.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.layout.PKLayoutPosition
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.layout.PK1V2LayoutView
import com.raldario.winwin.ui.room.pk.team.widget.layout.PK2V1LayoutView
import com.raldario.winwin.ui.room.pk.team.widget.layout.PK2V2LayoutView
import com.raldario.winwin.ui.room.pk.team.widget.layout.PK3V3LayoutView
import com.raldario.winwin.ui.room.pk.team.widget.layout.PkSeatLayout

/**
 * 组队 PK 麦位视图的公共部分：按 [pkViewType] 选布局，位置 (0,0) 放 [createSeat]，其余放
 * [createPlaceholderSeat]；数据到来时第 t 队第 i 人坐到 (t, i)。
 */
abstract class BasePkTeamView(
    context: Context,
    val pkViewType: PkViewTypeEnum,
    val helper: LiveRoomPkViewModel,
) : FrameLayout(context), PkTeamView {

    override val view: View get() = this

    private val seats = mutableListOf<PkTeamView.PkTeamSeat>()

    abstract fun createSeat(context: Context, position: PKLayoutPosition): PkTeamView.PkTeamSeat

    abstract fun createPlaceholderSeat(context: Context, position: PKLayoutPosition): PkTeamView.PkTeamSeat

    /**
     * The when covers the four view types without an else, so a new enum value must be added here.
     */
    private fun createLayout(): PkSeatLayout = when (pkViewType) {
        PkViewTypeEnum.V12PK -> PK1V2LayoutView(context)
        PkViewTypeEnum.V21PK -> PK2V1LayoutView(context)
        PkViewTypeEnum.V22PK -> PK2V2LayoutView(context)
        PkViewTypeEnum.V33PK -> PK3V3LayoutView(context)
    }

    /**
     * Rebuilding empties the view and the list first, so repeated calls never stack layouts or
     * seats.
     */
    override fun buildSeats() {
        removeAllViews()
        seats.clear()
        val layout = createLayout()
        addView(layout.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.getAllSeatContainer().forEach { layoutSeat ->
            val seat = if (layoutSeat.isValid()) {
                createSeat(context, layoutSeat.position)
            } else {
                createPlaceholderSeat(context, layoutSeat.position)
            }
            layout.placeView(layoutSeat.position, seat.view)
            // Called after placeView, once the seat's view is in its container.
            seat.getPosition2()
            seats.add(seat)
        }
    }

    override fun setupView(data: RoomPkData) {
        seats.forEach { seat ->
            val position = seat.getPKLayoutPosition()
            // For example, a seat at team 1, index 2 against a team of two users gets null from
            // getOrNull and is set up as empty; a missing team list gives null too.
            val user = data.teamList?.getOrNull(position.teamIndex)?.userList?.getOrNull(position.teamSeatIndex)
            seat.setupView(data, user)
        }
    }
}
