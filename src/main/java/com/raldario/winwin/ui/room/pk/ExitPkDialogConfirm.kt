/*
 * Closes the PK straight away when invoked; the message passed in is not used.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 直接关闭PK
 *
 * */
internal class ExitPkDialogConfirm(private val viewModel: LiveRoomPkViewModel) {

    suspend operator fun invoke(msg: String) {
        viewModel.exitPkDefault()
    }

}
