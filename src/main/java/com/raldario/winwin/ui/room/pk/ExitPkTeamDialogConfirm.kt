/*
 * Confirm handler for the team exit dialog; invoking it has no effect.
 */
package com.raldario.winwin.ui.room.pk

internal class ExitPkTeamDialogConfirm {

    suspend operator fun invoke(s: String) {

    }

}
