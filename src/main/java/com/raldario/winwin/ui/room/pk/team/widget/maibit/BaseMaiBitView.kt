/*
 * Gives PK seat views a common base: a FrameLayout bound to one PKLayoutPosition and view type at
 * construction. It keeps the RoomPkData and TeamUserBean passed to setupView and returns them
 * through the seat getters. reset, setHighlighted and onSeatUpdate do nothing here, while
 * setActive and setStatusText fall through to the PkTeamSeat defaults.
 */
package com.raldario.winwin.ui.room.pk.team.widget.maibit

import android.content.Context
import android.widget.FrameLayout
import app.layout.PKLayoutPosition
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.team.TeamUserBean
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.PkTeamView
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum

abstract class BaseMaiBitView(
    context: Context,
    val type: PkViewTypeEnum,
    val position: PKLayoutPosition,
    val helper: LiveRoomPkViewModel
) : FrameLayout(context), PkTeamView.PkTeamSeat {

    /**
     * Null until setupView runs; getData returns the last value stored.
     */
    private var data: RoomPkData? = null

    private var userBean: TeamUserBean? = null

    override fun getData(): RoomPkData? = data

    override fun getPKLayoutPosition() = position

    override fun getUserBean(): TeamUserBean? = userBean

    /**
     * Overwrites both cached values on every call, so a null userBean clears the user while the
     * new data is still kept.
     */
    override fun setupView(data: RoomPkData, userBean: TeamUserBean?) {
        this.data = data
        this.userBean = userBean
    }

    override fun reset() {
    }

    override fun setActive(isHighlighted: Boolean) {
        super.setActive(isHighlighted)
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    // 可选的状态更新接口
    override fun setStatusText(text: String) {
        super.setStatusText(text)
    }

    override fun onSeatUpdate(index: Int, state: Boolean) {
        // 子类可选实现
    }

    /**
     * Uses the same isZero check as PkSeatLayout.LayoutSeat.isValid, so a seat view and a layout
     * entry for one position agree.
     */
    override fun isValid(): Boolean {
        return getPKLayoutPosition().isZero()
    }

}
