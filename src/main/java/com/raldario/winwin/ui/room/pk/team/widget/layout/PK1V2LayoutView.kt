/*
 * 1v2 arrangement. The host container is at (0, 0), and seatContainer1 and seatContainer2 are at
 * (1, 0) and (1, 1). That gives one position with first value 0 and two with first value 1.
 */
package com.raldario.winwin.ui.room.pk.team.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layout.PKLayoutPosition
import com.raldario.winwin.databinding.LiveRoomPkLayout1v2ViewBinding
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum

// 1v2 布局
class PK1V2LayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePKLayoutView(context, attrs) {

    override fun getType(): PkViewTypeEnum = PkViewTypeEnum.V12PK


    private val binding = LiveRoomPkLayout1v2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The host container is listed as a seat and is also the attachView target. So a view placed
     * at (0, 0) and an attached view end up in the same container.
     */
    override fun createSeatList(): List<PkSeatLayout.LayoutSeat> = mutableListOf(
        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 0), binding.hostContainer),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 0), binding.seatContainer1),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 1), binding.seatContainer2),

    )

    override fun getHostContainer(): ViewGroup {
        return binding.hostContainer
    }

}
