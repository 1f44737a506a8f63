/*
 * Wraps one PK event from the live room: the IM message, its event and PK types, the PK state, the
 * red and blue anchors, and optional team data for multi-team mode. Mute and exit checks delegate
 * to pkIMMessage, while win and fail read the red anchor's result, so red is the local side.
 */
package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.team.TeamBean
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType

@Keep
data class RoomPkData(
    val pkIMMessage: PkIMMessage,
    val imType: LiveRoomEventType,
    val pkTeamType: PkTypeEnum?,
    val typeEnum: PkImMessageTypeEnum?,


    /**PK间流转状态,比如开始新的Pk、PK一局胜负等**/
    val pkState: RoomPkState?,
     //红方主播数据
     val red: PkAnchorDataBo?,
     //蓝方主播数据
     val blue: PkAnchorDataBo?,

    //PK队伍列表
    var teamList: List<TeamBean>? = null,


    //多队模式下的红方组合
    var redTeam: TeamBean? = null,

    //多队模式下的蓝方组合
    var blueTeam: TeamBean? = null,

    ) {
    /**当前Pk队伍，【蓝方】主播是否禁麦*/
    fun blueIsMute(): Boolean {
        val isMute = pkIMMessage.isMute(blue?.userId)
        return isMute
    }

    fun getBlueMuteFlowData(): RoomPkMuteFlowData? {
        // With no blue anchor this returns null; a missing userNo or userId becomes an empty
        // string.
        val anchorDataBo = blue ?: return null
        return RoomPkMuteFlowData(
            anchorDataBo.userNo ?: "",
            anchorDataBo.userId ?: "",
            blueIsMute(),
        )
    }


    //取红方的PK结果
    fun getSelfPkResult(): RoomPkResult? {
        return red?._pkResult
    }

    fun isSelfWin(): Boolean {
        // A null result makes both isSelfWin and isSelfFail false.
        return RoomPkResult.WIN == getSelfPkResult()
    }

    fun isSelfFail(): Boolean {
        return RoomPkResult.FAIL == getSelfPkResult()
    }

    fun needInitTeam(): Boolean {
        return PkTypeEnum.isMultiTeam(pkTeamType)
    }


    /**
     * 该用户是否禁麦
     */
    fun isMute(userId: String?): Boolean {
        return pkIMMessage.isMute(userId)
    }

    /**
     * 异常结束PK的主播是否为该用户
     */
    fun isSelfExit(userId: String): Boolean {
        return pkIMMessage.abNormalEndUserId == userId
    }
}
