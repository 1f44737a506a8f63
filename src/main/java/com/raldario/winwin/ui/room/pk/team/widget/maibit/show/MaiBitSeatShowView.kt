/*
 * Shows a regular seat in the team PK layout by inflating its binding layout into itself. On each
 * setupView call, after the base class has applied the data, it attaches the seated user's video
 * surface through the view model's animation controller.
 */
package com.raldario.winwin.ui.room.pk.team.widget.maibit.show

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.layout.PKLayoutPosition
import com.raldario.winwin.databinding.LiveRoomPkMaiBitSeatShowViewBinding
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.team.TeamUserBean
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum
import com.raldario.winwin.ui.room.pk.team.widget.maibit.BaseMaiBitView

/**
 * 定义：麦位展示
 *
 * @property binding ViewBinding
 *
 * 设计：展示麦位
 */
class MaiBitSeatShowView(
    context: Context,
    type: PkViewTypeEnum,
    position: PKLayoutPosition,
    helper: LiveRoomPkViewModel,
) : BaseMaiBitView(context, type, position, helper) {

    // ViewBinding
    private val binding = LiveRoomPkMaiBitSeatShowViewBinding.inflate(LayoutInflater.from(context), this, true)

    override val view: View
        get() = this

    override fun setupView(data: RoomPkData, bean: TeamUserBean?) {
        super.setupView(data, bean)
        // 设置视图
        bean?.user?.let {
            // The surface is bound only when the bean carries a user, so an empty seat leaves it
            // unbound.
            helper.animationController.bindSurface(it.userId, it.userNo, binding.surfaceView)
        }
    }
}
