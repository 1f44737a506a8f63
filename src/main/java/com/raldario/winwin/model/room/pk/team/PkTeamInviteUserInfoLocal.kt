/*
 * Wraps an optional snapshot of team members in a Parcelable, and the Keep annotation stops the
 * class from being stripped or renamed.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PkTeamInviteUserInfoLocal(
    /**
     * 队伍成员列表快照
     */
    val pkTeamMembers: List<PkTeamInviteAnchorBo>? = null,
):Parcelable
