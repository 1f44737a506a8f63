/*
 * Models one PK team record as a Parcelable and derives grouping, type and status checks from its
 * fields. getGroupUseToExitShow sorts the members with SelfFirstComparator and then groups them by
 * team number, so the current user's group comes first. The type checks map pkTeamType through
 * PkTypeEnum.PkTypeHelper. A status of 0 unlocks the tab, and a status of 3 marks punishment. The
 * two converters build an invite locator and an IM message from the same fields.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PkTeamVo(
    /**
     * 队伍类型
     */
    val pkTeamType: Int = PkTypeEnum.ALL_PK.type,

    /**
     * 邀请记录id
     */
    val pkTeamRecordId:String? = null,
    /**
     * 状态
     */
    val status: Int = 0,
    /**
     * 队伍成员列表快照
     */
    val pkTeamMembers: List<PkTeamInviteAnchorBo>? = null,
    /**
     * pk比赛id
     */
    val pkRecordId: String? = null,
    /**
     * 是否为随机pk
     */
    val randomPkFlag: Boolean? = null,
):Parcelable{
    /**
     * 获取已加组分组
     * 1、按组分组
     * 2、异常进行默认组
     * 3、自己的组排在第一个
     */
    fun getGroupUseToExitShow(selfUid:String = ProfileServiceProvider.getUserId() ?: ""):List<List<PkTeamInviteAnchorBo>>{
        // A null member list yields an empty result, not null.
        val groupListSorted = ArrayList<List<PkTeamInviteAnchorBo>>()

        pkTeamMembers
            ?.sortedWith(SelfFirstComparator(selfUid))
            ?.groupBy {
            // groupBy keeps keys in order of first appearance. Example: A(team 2), self(team 1),
            // B(team 1) sorts to self, A, B and groups to [[self, B], [A]]. Members with no team
            // number share one group under the empty key.
            it.teamNo ?: ""
        }?.forEach { (_, anchorList) ->
            groupListSorted.add(anchorList)
        }

        return groupListSorted
    }

    class SelfFirstComparator(private val selfUid: String):Comparator<PkTeamInviteAnchorBo>{
        /**
         * Gives 0 to the self entry and 1 to everyone else, so self sorts first; the others keep
         * their order because sortedWith is stable.
         */
        override fun compare(o1: PkTeamInviteAnchorBo, o: PkTeamInviteAnchorBo): Int {
            return compareValues(
                if (o1.userNo != selfUid) 1 else 0,
                if (o.userNo != selfUid) 1 else 0
            )
        }
    }

    /**
     * 获取比赛类型
     */
    val  pkTypeEnum: PkTypeEnum?
    get() = PkTypeEnum.PkTypeHelper.fromType(pkTeamType)

    /**
     * 是否是组队类
     */
    fun isTeam(): Boolean {
        return PkTypeEnum.PkTypeHelper.isTeamType(pkTypeEnum)
    }

    /**
     * 是否为固定不可切换tab组队
     */
    fun isDisableTab(): Boolean {
        // Status 0 never locks the tab; any other status locks it only for team types.
        if(status == 0)return false
        return PkTypeEnum.PkTypeHelper.isTeamType(pkTypeEnum)
    }

    /**
     *是惩罚状态
     */
    fun isPunishment(): Boolean {
        return status == 3//惩罚状态
    }

    /**
     * 是否是随机pk
     */
    fun isRandomPk(): Boolean {
        return randomPkFlag == true
    }

    /**
     * Carries only the type and the record id; members and status are dropped.
     */
    fun toPkTeamInviteLocal(): PkTeamInviteLocal {
        return PkTeamInviteLocal(pkTeamType,pkTeamRecordId)
    }

    /**
     * pk邀请im消息内容
     */
    fun toPkInviteImMessage() = PkInviteImMessage(pkTeamInviteAnchorList = pkTeamMembers)

    companion object{
        // Equal to the no-argument constructor, since ALL_PK is already the default type.
        fun createDefault():PkTeamVo{
            return PkTeamVo(
                pkTeamType = PkTypeEnum.ALL_PK.type
            )
        }
    }
}
