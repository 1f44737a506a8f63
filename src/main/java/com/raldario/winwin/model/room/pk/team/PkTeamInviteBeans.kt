/*
 * Holds the data for PK team invites: an anchor within a team, the invite and refuse requests, and
 * the team state kept on the device. PkTeamInviteLocal turns its stored code into a PkTypeEnum. It
 * also tells whether the team type tabs are locked, which is the case whenever a team record id is
 * present.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.PkTypeEnum
import kotlinx.parcelize.Parcelize

/** PK 组队中的主播信息 */
@Keep
@Parcelize
data class PkTeamInviteAnchorBo(
    val userId: String? = null,
    val userNo: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val teamNo: String? = null,
    val status: Int? = null,
    var inviteUserFlag: Boolean? = null,
) : Parcelable {
    val nickName: String? get() = nickname
}

/** 发起组队邀请 */
@Keep
data class PkTeamInviteReq(
    val pkTeamType: Int?,
    val pkTeamRecordId: String?,
    val teamNo: String?,
    val beInvitedUserId: String?,
)

/** 拒绝或取消组队邀请 */
@Keep
data class PkTeamInviteRefuse(
    val pkTeamRecordId: String?,
    val operatorUserId: String? = null,
)

/** 本地保存的组队状态：已有队伍时锁定组队类型的 Tab */
@Keep
@Parcelize
data class PkTeamInviteLocal(
    val pkTeamType: Int?,
    val pkTeamRecordId: String?,
) : Parcelable {
    /**
     * Null for a null or unknown code; 0 gives ALL_PK.
     */
    val pkTypeEnum: PkTypeEnum? get() = PkTypeEnum.fromType(pkTeamType)

    /**
     * An empty record id counts as no team, just as null does, so the tabs stay enabled.
     */
    val isDisableTab: Boolean get() = !pkTeamRecordId.isNullOrEmpty()
}
