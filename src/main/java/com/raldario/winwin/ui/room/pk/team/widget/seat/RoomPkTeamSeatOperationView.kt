/*
 * Builds the operation variant of the team PK seat grid. BasePkTeamView asks these factory methods
 * for one seat per layout position. Real and placeholder seats both come back as
 * MaiBitSeatOperationView, sharing this view's type and view model.
 */
package com.raldario.winwin.ui.room.pk.team.widget.seat

import android.annotation.SuppressLint
import android.content.Context
import app.layout.PKLayoutPosition
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.BasePkTeamView
import com.raldario.winwin.ui.room.pk.team.widget.PkTeamView
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum
import com.raldario.winwin.ui.room.pk.team.widget.maibit.operation.MaiBitSeatOperationView

/**
 * 定义：pk 麦位操作视图
 *
 * @param context 上下文
 * @param type 视图类型
 * @param helper PK 视图模型
 */
@SuppressLint("ViewConstructor")
class RoomPkTeamSeatOperationView(
    context: Context,
    type: PkViewTypeEnum,
    helper: LiveRoomPkViewModel,
) : BasePkTeamView(context, type, helper) {

    override fun createSeat(context: Context, position: PKLayoutPosition): PkTeamView.PkTeamSeat {
        return MaiBitSeatOperationView(context, pkViewType, position, helper)
    }

    /**
     * Placeholder positions get the same operation view as real ones, so they look and act alike.
     */
    override fun createPlaceholderSeat(context: Context, position: PKLayoutPosition): PkTeamView.PkTeamSeat {
        return MaiBitSeatOperationView(context, pkViewType, position, helper)
    }
}
