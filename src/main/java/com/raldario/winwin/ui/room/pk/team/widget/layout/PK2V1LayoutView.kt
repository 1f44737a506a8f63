/*
 * 2v1 arrangement, the reverse of 1v2. The host container and seatContainer2 are at (0, 0) and (0,
 * 1), and seatContainer1 alone is at (1, 0).
 */
package com.raldario.winwin.ui.room.pk.team.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layout.PKLayoutPosition
import com.raldario.winwin.databinding.LiveRoomPkLayout2v1ViewBinding
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum

// 2v1 布局
class PK2V1LayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePKLayoutView(context, attrs) {

    override fun getType(): PkViewTypeEnum = PkViewTypeEnum.V21PK

    private val binding = LiveRoomPkLayout2v1ViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getHostContainer(): ViewGroup = binding.hostContainer

    /**
     * Binding names do not follow position order: seatContainer2 is at (0, 1) while seatContainer1
     * is at (1, 0). Callers must look containers up by position, not by name.
     */
    override fun createSeatList(): List<PkSeatLayout.LayoutSeat> = mutableListOf(
        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 0), binding.hostContainer),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(0, 1), binding.seatContainer2),
        PkSeatLayout.LayoutSeat(PKLayoutPosition(1, 0), binding.seatContainer1),
    )
}
