package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.view.View
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage
import com.raldario.winwin.model.room.pk.team.PkTeamInviteAnchorBo

/**
 * 组队 PK 邀请/确认面板（1v2、2v2、3v3 各一个）：红蓝两队的座位与所选队伍。
 */
interface PkInvitationView {
    fun getView(): View

    fun getTeamSeats(team: String?): List<SeatSelectable>?

    /** Every seat of the team is taken. */
    fun isTeamReady(team: String): Boolean

    /** Red seat 0 holds the room owner; every other seat is emptied. */
    fun fillOwnerSeat()

    fun getSelectTeam(): String?

    fun setSelectTeam(team: String?)

    fun setConfirmData(data: PkInviteImMessage)

    fun setInvitationData(data: PkInviteImMessage)

    /** Back to the owner alone, no team selected. */
    fun reset() {
        fillOwnerSeat()
        setSelectTeam(null)
    }
}

/**
 * 邀请面板里的一个座位。
 */
interface SeatSelectable {
    fun isOccupied(): Boolean

    fun changeSelect(select: Boolean)

    fun isSelectable(): Boolean = isOccupied()

    fun setSelect(select: Boolean) = changeSelect(select)
}

/**
 * 座位上的主播（无主播为空座）与该座位收到的邀请数。
 */
data class InvitationSeatData(
    val anchor: PkTeamInviteAnchorBo? = null,
    var invitations: Int = 0,
) {
    fun hasAnchor(): Boolean = anchor != null

    fun invitationCount(): Int = invitations

    fun avatarUrl(): String? = anchor?.avatar

    fun anchorName(): String? = anchor?.nickname

    /** The anchor who sent the team invitation. */
    fun hasInviter(): Boolean = anchor?.inviteUserFlag == true
}
