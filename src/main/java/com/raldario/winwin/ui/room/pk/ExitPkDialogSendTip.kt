/*
 * Posts a tip to the public screen, then closes the PK.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.R

/**
 * 显示提示后关闭PK
 *
 * */
internal class ExitPkDialogSendTip(private val viewModel: LiveRoomPkViewModel) {

    suspend operator fun invoke(msg: String) {
        viewModel.sendToPublicScreen(R.string.str_room_pk_public_screen_tip7)
        // The exit runs only after the tip call returns.
        viewModel.exitPkDefault()
    }
}
