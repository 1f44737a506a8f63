/*
 * Marks the bean as the view model's pending invitation user, then fires the started callback.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.model.room.pk.PkInvitationUserBean

internal class StartPkAction(
    private val viewModel: LiveRoomPkViewModel,
    private val bean: PkInvitationUserBean,
    private val onStarted: () -> Unit
) {
    suspend operator fun invoke(msg: String) {
        viewModel.pendingInvitationUser = bean
        onStarted.invoke()
    }
}
