/*
 * 2v2 arrangement with four containers. The host and seatContainer2 have first value 0, and
 * seatContainer1 and seatContainer3 have first value 1. Lookups and placement come from the base
 * class.
 */
package com.raldario.winwin.ui.room.pk.team.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layout.PKLayoutPosition
import com.raldario.winwin.databinding.LiveRoomPkLayout2v2ViewBinding
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum

// 2v2 布局
class PK2V2LayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePKLayoutView(context, attrs) {

    override fun getType(): PkViewTypeEnum = PkViewTypeEnum.V22PK


    private val binding = LiveRoomPkLayout2v2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Container numbers cross groups: 2 is at (0, 1), 1 is at (1, 0), and 3 is at (1, 1). Renaming
     * or reordering binding views means checking these pairs again.
     */
    override fun createSeatList(): List<PkSeatLayout.LayoutSeat> = mutableListOf(
        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 0), binding.hostContainer),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 1), binding.seatContainer2),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 0), binding.seatContainer1),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 1), binding.seatContainer3),

    )

    override fun getHostContainer(): ViewGroup {
        return binding.hostContainer
    }

}
