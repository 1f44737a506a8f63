/*
 * Defines what a PK seat layout must supply: ViewGroup containers for seats, found by a
 * PKLayoutPosition or by team and seat indices, plus a host container, the layout's PkViewTypeEnum
 * and its root view. LayoutSeat pairs each position with its container and hands every match check
 * to PKLayoutPosition.
 */
package com.raldario.winwin.ui.room.pk.team.widget.layout

import android.view.View
import android.view.ViewGroup
import app.layout.PKLayoutPosition
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum

interface PkSeatLayout {

    fun attachView(view: View)

    /**
     * The return type is nullable, so callers must handle a position for which the layout gives no
     * container.
     */
    fun getSeatContainer(position: PKLayoutPosition): ViewGroup?

    fun placeView(position: PKLayoutPosition, view: View)

    /**
     * 根据布局描述获取对应的容器
     */
    fun getContainerAt(teamIndex: Int, seatIndex: Int): ViewGroup?

    /**
     * 所有麦位容器，以及其布局描述
     */
    fun getAllSeatContainer(): List<LayoutSeat>

    /**
     * 获取主持人容器
     */
    fun getHostContainer(): ViewGroup

    fun getType(): PkViewTypeEnum

    fun getView(): View

    /**
     * One entry of getAllSeatContainer, whose comparisons follow PKLayoutPosition's own rules.
     */
    data class LayoutSeat(
        val position: PKLayoutPosition,
        val viewGroup: ViewGroup
    ) {
        fun isValid() = position.isZero()
        /**
         * 判断该麦位是否对应给定的位置
         */
        fun matches(teamIndex: Int, seatIndex: Int) =
            position.matches(teamIndex, seatIndex)

        fun matchesPosition(otherPosition: PKLayoutPosition): Boolean {
            return position.matchesPosition(otherPosition)
        }
    }
}
