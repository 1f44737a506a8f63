/*
 * Parcelable pk team invite message carrying the record id, the operator and the invited anchors.
 * initData must run before reading anchors' inviteUserFlag, since it sets that flag. The grouping
 * methods split the anchors into lists by teamNo. The converters build a PkTeamVo or a
 * PkTeamInviteLocal from the same fields.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.PkTeamInviteTypeEnum
import com.raldario.winwin.model.room.pk.PkTypeEnum
import kotlinx.parcelize.Parcelize

/**
 * @Description pk组队
 */
@Keep
@Parcelize
data class PkInviteImMessage(
    val pkTeamRecordId: String? = null,// pk组队id
    val messageType: Int? = null,// 类型：1组队邀请
    val pkTeamType: Int? = null,// pk类型
    val teamNo: String? = null,// 队伍号teamNo
    val operatorUserId: String? = null,// 操作人id
    val operatorNickName: String? = null,// 操作人昵称
    val beInvitedUserId: String? = null,// 被邀请人员的id
    val pkTeamInviteAnchorList: List<PkTeamInviteAnchorBo>? = null// 主播信息
): Parcelable {
    fun initData() {
        // Only messageType 1 flags anchors; other types leave inviteUserFlag untouched.
        if (messageType ==1) {
            pkTeamInviteAnchorList?.onEach {
                // If operatorUserId and userId are both null they compare equal, so that anchor is
                // flagged too.
                it.inviteUserFlag = operatorUserId ==  it.userId
            }
        }
    }

    fun getTypeEnum(): PkTeamInviteTypeEnum? {
        return PkTeamInviteTypeEnum.fromType(messageType)
    }

    fun getPkTeamTypeEnum(): PkTypeEnum? {
        return PkTypeEnum.fromType(pkTeamType)
    }

    /**
     * 按【teamNo】分组
     */
    fun getGroupUseToInvite():List<List<PkTeamInviteAnchorBo>> {
        val result = mutableListOf<List<PkTeamInviteAnchorBo>>()
        pkTeamInviteAnchorList?.run {
            val map = mutableMapOf<String, MutableList<PkTeamInviteAnchorBo>>()
            onEach {
                // Anchors with a null teamNo share one group with any anchors whose teamNo is
                // empty.
                var mutableList = map[it.teamNo ?: ""]
                if (mutableList == null) {
                    mutableList = mutableListOf()
                    map[it.teamNo ?: ""] = mutableList
                }
                mutableList.add(it)
            }
            // mutableMapOf keeps insertion order, so teamNos A, B, A give [[first, third],
            // [second]]; a null anchor list yields an empty result.
            map.forEach { (_, list) ->  result.add(list)}
        }
        return result
    }

    /**
     * 按【teamNo】分组
     */
    fun getGroupUseToConfirm() = getGroupUseToInvite()

    /**
     * return teamNo
     */
    fun getJoinTeamId() = teamNo

    /**
     * A null pkTeamType falls back to ALL_PK's type, and the third argument is always 1.
     */
    fun toPkTeamVo()= PkTeamVo(pkTeamType?: PkTypeEnum.ALL_PK.type,pkTeamRecordId,1, pkTeamInviteAnchorList)
    fun toPkTeamInviteLocal() = PkTeamInviteLocal(pkTeamType?: PkTypeEnum.ALL_PK.type,pkTeamRecordId)
}
