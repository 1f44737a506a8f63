/*
 * Dismisses the in-progress PK invitation dialog when invoked; the message argument is not used.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.ui.room.pk.dialog.PkInvitationIngDialog

internal class PkInvitationIngDismiss(private val dialog: PkInvitationIngDialog) {

    suspend operator fun invoke(msg: String) {
        //只需dismissAllowingStateLoss Dialog
        dialog.dismissAllowingStateLoss()
    }

}
