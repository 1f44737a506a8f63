/*
 * 3v3 arrangement with six containers. Three positions have first value 0 (host, seatContainer1,
 * seatContainer2) and three have first value 1 (seatContainer3 to seatContainer5). Lookups and
 * placement come from the base class.
 */
package com.raldario.winwin.ui.room.pk.team.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layout.PKLayoutPosition
import com.raldario.winwin.databinding.LiveRoomPkLayout3v3ViewBinding
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum

// 3v3 布局
class PK3V3LayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePKLayoutView(context, attrs) {

    override fun getType(): PkViewTypeEnum = PkViewTypeEnum.V33PK

    private val binding = LiveRoomPkLayout3v3ViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getHostContainer(): ViewGroup = binding.hostContainer

    /**
     * Unlike the 2v1 and 2v2 layouts, container numbers here follow list order: 1 and 2 fill the
     * second slots of group 0, and 3 to 5 fill group 1 from index 0.
     */
    override fun createSeatList(): List<PkSeatLayout.LayoutSeat> = mutableListOf(

        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 0), binding.hostContainer),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 1), binding.seatContainer1),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 2), binding.seatContainer2),

        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 0), binding.seatContainer3),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 1), binding.seatContainer4),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 2), binding.seatContainer5),
    )

}
