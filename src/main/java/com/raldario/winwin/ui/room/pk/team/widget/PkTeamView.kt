package com.raldario.winwin.ui.room.pk.team.widget

import android.view.View
import app.layout.PKLayoutPosition
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.team.TeamUserBean

/**
 * 组队 PK 的麦位视图：按布局位置放置的一组 [PkTeamSeat]。
 */
interface PkTeamView {
    val view: View

    /** Builds the layout for the view type and one seat per layout position. */
    fun buildSeats()

    /** Puts each team member on the seat at (team, index in team). */
    fun setupView(data: RoomPkData)

    /**
     * 一个麦位。
     */
    interface PkTeamSeat {
        val view: View

        fun getData(): RoomPkData?

        fun getPKLayoutPosition(): PKLayoutPosition

        fun getUserBean(): TeamUserBean?

        fun setupView(data: RoomPkData, userBean: TeamUserBean?)

        fun reset()

        fun isValid(): Boolean

        fun setActive(active: Boolean) {}

        fun setHighlighted(isHighlighted: Boolean) {}

        fun setStatusText(text: String) {}

        fun onSeatUpdate(index: Int, state: Boolean) {}

        /** Called once the seat sits in its container. */
        fun getPosition2() {}
    }
}
