/*
 * Shows PK seats inside an inflated frame. A single seat view is created, placed at full size in
 * the video content container, and has its seats built during construction, so later data calls
 * only fill seats that already exist. setupData passes PK data to the seat view, and setupRoomTop
 * moves that container down by a margin.
 */
package com.raldario.winwin.ui.room.pk.team.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.raldario.winwin.databinding.LiveRoomPkTeamShowWidgeBinding
import com.raldario.winwin.model.room.pk.PkImMessageTypeEnum
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.seat.RoomPkTeamSeatShowView

class RoomPkTeamShowWidget(context: Context, val type: PkViewTypeEnum, val helper: LiveRoomPkViewModel) : FrameLayout(context, null) {

    val mBinding = LiveRoomPkTeamShowWidgeBinding.inflate(LayoutInflater.from(context), this, true)

    private val seatShowView = RoomPkTeamSeatShowView(context, type, helper)

    init {
        mBinding.vVideoContent.addView(seatShowView.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        seatShowView.buildSeats()
    }

    fun setupData(data: RoomPkData) {
        when (data.typeEnum) {
            PkImMessageTypeEnum.PK_4 -> seatShowView.setupView(data)
            PkImMessageTypeEnum.PK_6 -> seatShowView.setupView(data)
            PkImMessageTypeEnum.PK_8 -> seatShowView.setupView(data)
            // Data with no type is still shown. Any other type not listed above goes to the empty
            // branch and leaves the seats unchanged.
            null -> seatShowView.setupView(data)
            else -> {}
        }
    }

    fun setupRoomTop(topMargin: Int) {
        // The cast needs the container's parent to give it margin-capable params. Assigning the
        // params back requests a new layout pass so the margin takes effect.
        val layoutParams = mBinding.vVideoContent.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        mBinding.vVideoContent.layoutParams = layoutParams
    }

}
