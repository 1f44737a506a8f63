/*
 * Dismisses the invitation dialog, then clears the local team invite in the view model.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.ui.room.pk.dialog.LiveRoomPkInvitationDialog

internal class PkInvitationExitTeam(
    private val dialog: LiveRoomPkInvitationDialog,
    private val viewModel: LiveRoomPkViewModel
) {

    suspend operator fun invoke(msg: String) {
        // Dismisses even if the host state has already been saved.
        dialog.dismissAllowingStateLoss()
        viewModel.resetTeamInviteLocal()
    }

}
