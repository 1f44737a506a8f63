/*
 * Handles an ApiException that arrives with a flow collector. Only error code 5452 opens a tip
 * dialog titled with the VIP mute-or-out string, and outside touches cannot dismiss it. Every
 * other code is ignored, and so is the collector.
 */
package com.raldario.winwin.ui.room.belratra

import app.ui.dialogs.CommonTipDialogBuilder
import app.ui.dialogs.showDialog
import com.raldario.base.exception.ApiException
import com.raldario.winwin.R
import kotlinx.coroutines.flow.FlowCollector

internal class RoomMuteAddErrorHandler : suspend (FlowCollector<Any?>, ApiException) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: ApiException) {
        if (error.errCode == 5452) {
            showDialog(tag = null, block = this::showVipMuteOrOutTip)
        }
    }

    private fun showVipMuteOrOutTip(dialog: CommonTipDialogBuilder) {
        dialog.setTitle(R.string.str_room_vip_mute_or_out_tip)
        dialog.cancelOnTouchOutside(false)
    }
}
