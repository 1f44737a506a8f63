/*
 * Publishes an invite state built from a PK team, passes the team to the caller, then exits PK
 * when the team's status is 0.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.model.room.pk.team.PkTeamInviteLocal
import com.raldario.winwin.model.room.pk.team.PkTeamVo

internal suspend fun handlePkTeamInvite(
    model: LiveRoomPkViewModel,
    onResult: (PkTeamVo) -> Unit,
    pkTeam: PkTeamVo?,
) {
    // A null team becomes a default PkTeamVo, so the emit and the callback still run.
    val resolved = pkTeam ?: PkTeamVo()
    val local: PkTeamInviteLocal = resolved.toPkTeamInviteLocal()
    model.teamInviteLocalState.emit(local)
    onResult(resolved)
    if (resolved.status == 0) {
        model.exitPkDefault()
    }
}
