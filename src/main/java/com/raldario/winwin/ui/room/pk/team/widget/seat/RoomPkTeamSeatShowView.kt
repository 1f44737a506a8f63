/*
 * Builds the display variant of the team PK seat grid. BasePkTeamView requests one seat per layout
 * position, and each factory below picks the show view for that slot, passing along this view's
 * type and the shared view model.
 */
package com.raldario.winwin.ui.room.pk.team.widget.seat

import android.annotation.SuppressLint
import android.content.Context
import app.layout.PKLayoutPosition
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.BasePkTeamView
import com.raldario.winwin.ui.room.pk.team.widget.PkTeamView
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum
import com.raldario.winwin.ui.room.pk.team.widget.maibit.show.MaiBitHostShowView
import com.raldario.winwin.ui.room.pk.team.widget.maibit.show.MaiBitSeatShowView

/**
 * 定义：pk 麦位展示视图
 *
 * @param context 上下文
 * @param type 视图类型
 * @param helper PK 视图模型
 */
@SuppressLint("ViewConstructor")
class RoomPkTeamSeatShowView(
    context: Context,
    type: PkViewTypeEnum,
    helper: LiveRoomPkViewModel,
) : BasePkTeamView(context, type, helper) {

    /**
     * Positions built through createSeat become host show views.
     */
    override fun createSeat(context: Context, position: PKLayoutPosition): PkTeamView.PkTeamSeat {
        return MaiBitHostShowView(context, pkViewType, position, helper)
    }

    /**
     * Placeholder positions become regular seat show views, which bind a user's surface once data
     * arrives.
     */
    override fun createPlaceholderSeat(context: Context, position: PKLayoutPosition): PkTeamView.PkTeamSeat {
        return MaiBitSeatShowView(context, pkViewType, position, helper)
    }
}
