/*
 * Shows a host seat in the team PK layout. It inflates its own binding layout into itself when it
 * is built. Everything else, including how seat data is applied, is left to BaseMaiBitView, and
 * the class reports itself as the view to place.
 */
package com.raldario.winwin.ui.room.pk.team.widget.maibit.show

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.layout.PKLayoutPosition
import com.raldario.winwin.databinding.LiveRoomPkMaiBitHostShowViewBinding
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum
import com.raldario.winwin.ui.room.pk.team.widget.maibit.BaseMaiBitView

/**
 * 定义：主持人麦位展示
 *
 * @property binding ViewBinding
 */
class MaiBitHostShowView(
    context: Context,
    type: PkViewTypeEnum,
    position: PKLayoutPosition,
    helper: LiveRoomPkViewModel,
) : BaseMaiBitView(context, type, position, helper) {

    // ViewBinding
    private val binding = LiveRoomPkMaiBitHostShowViewBinding.inflate(LayoutInflater.from(context), this, true)

    override val view: View
        get() = this

}
