/*
 * Fires the invited callback, then emits the team as a local invite state.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.model.room.pk.team.PkTeamVo

internal class PkTeamInvitation(
    private val onInvited: () -> Unit,
    private val viewModel: LiveRoomPkViewModel
) {
    suspend operator fun invoke(team: PkTeamVo?) {
        onInvited.invoke()
        // A null team still fires the callback but emits nothing.
        team?.let {
            viewModel.teamInviteLocalState.emit(it.toPkTeamInviteLocal())
        }

    }

}
