/*
 * Holds one PK instant message and turns its raw codes into enums and flags. getRed and getBlue
 * pick the self and opposing anchor entries and set up their results from this message. initTeam
 * groups the anchors by teamNo, with the self anchor first, and fills the room data's team list,
 * red team and blue team. handleData routes an incoming message: some types go straight to
 * onImmediate, PK_4 goes to onDelayed and then to callback after half a second, and the rest are
 * merged with the passed message, dropping stale progress.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.team.TeamBean
import com.raldario.winwin.model.room.pk.team.TeamUserBean
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

/**
 * @Des pk消息类
 */
@Keep
@Parcelize
data class PkIMMessage(
    var inviteUserId: String?,//邀请人ID
    var inviteNickName: String?,//邀请人NickName
    var inviteAvatar: String?,//邀请人Avatar
    var beInviteUserId: String?,//被邀请人UserId
    var messageType: Int?,//pk消息类型
    var pkRecordId: String?,//pk编号
    var firstKillUserId: Long?,//第一个送礼人的UID
    var firstKillAvatar: String?,//第一个送礼人的Avatar
    var winnerUserId: String?,//胜者UserId
    var drawFlag: Int?,//平局标志(1 表示平局)
    var abNormalEndFlag: Int?,//异常终止标志
    var pkProgress: Int?,//pk进度
    var pkAnchorDataBoList: MutableList<PkAnchorDataBo>?,//pk嘉宾数据集合
    var remainTime: Long?,//剩余时间
    var oneMorePkTime: Long?,//再来一战倒计时
    var muteTvAnchorUserIdList: MutableList<String>?,//禁麦名单列表
    var winnerTeamNo: String?,//PK 胜出的 TeamNo
    var pkTeamType: Int? = PkTypeEnum.ALL_PK.pkType,//pk组队类型
    var abNormalEndUserId: String? = null,
    var oneMorePkFlag: Boolean? = null,//再战一场标志
    var randomPkFlag: Boolean? = null,//随机PK模式标志
    var msgTime: String? = null
) : Parcelable {

    /**
     * Null when no RoomPkState entry has a progress equal to pkProgress.
     */
    val pkState get() = RoomPkState.entries.find { it.progress == pkProgress }

    val pkTypeEnum get() = PkTypeEnum.fromType(pkTeamType)

    fun getBlue(selfId: String): PkAnchorDataBo? {
        // Takes the first anchor whose userId differs from selfId, so with more than two anchors
        // the others are ignored; apply runs initPkResult on that entry and returns it.
        return this@PkIMMessage.pkAnchorDataBoList?.find { it.userId != selfId }?.apply {
            initPkResult(this@PkIMMessage)
        }
    }

    fun getRed(selfId: String): PkAnchorDataBo? {
        return this@PkIMMessage.pkAnchorDataBoList?.find { it.userId == selfId }?.apply {
            initPkResult(this@PkIMMessage)
        }
    }

    /**
     * Does nothing unless data.needInitTeam() is true.
     */
    fun initTeam(data: RoomPkData, helper: LiveRoomPkViewModel) {
        if (data.needInitTeam()) {
            this.pkAnchorDataBoList?.forEach {
                it.initPkResult(this)
            }
            // Each group becomes a TeamBean whose teamId is its first member's teamNo; the isOur
            // flag is shared by the team and every member, and is set when the group holds
            // selfUserId.
            data.teamList = getGroupUseToPkShow(helper.selfUserId).map { users ->
                val selfTeam = users.any { it.userId == helper.selfUserId }
                TeamBean(teamId = users.firstOrNull()?.teamNo,
                    isOur = selfTeam,
                    userList = users.map {
                        TeamUserBean(isOur = selfTeam, it)
                    }.toMutableList()
                )
            }
            // The self anchor is sorted first, so its group comes first and redTeam is our side;
            // blueTeam is null when there is only one group.
            data.redTeam = data.teamList?.firstOrNull()
            data.blueTeam = data.teamList?.getOrNull(1)
        }
    }

    fun getGroupUseToPkShow(selfUid: String): List<List<PkAnchorDataBo>> {
        return mutableListOf<List<PkAnchorDataBo>>().apply {
            // The sort is stable, so only the self entry moves to the front. groupBy keeps groups
            // in order of first appearance, and a null teamNo falls into the empty-string group.
            pkAnchorDataBoList?.sortedWith(SelfFirstComparator(selfUid))?.groupBy { it.teamNo ?: "" }?.forEach { (_, u) ->
                add(u)
            }
        }
    }

    val typeEnum: PkImMessageTypeEnum? get() = PkImMessageTypeEnum.entries.find { it.type == messageType }

    suspend fun handleData(
        model: LiveRoomPkViewModel,
        message: PkIMMessage?,
        onDelayed: (PkImMessageTypeEnum, PkIMMessage) -> Unit,
        onImmediate: (PkImMessageTypeEnum, PkIMMessage) -> Unit,
        callback: (PkIMMessage) -> Unit
    ) {
        val typeEnum = typeEnum
        when {
            // Live-only types are ignored outside live mode, before any other branch is tried.
            typeEnum?.isLiveOnly == true && model.isLiveMode.not() -> Unit
            typeEnum?.let { it.type == PkImMessageTypeEnum.PK_1.type || it.type == PkImMessageTypeEnum.PK_2.type || it.type == PkImMessageTypeEnum.PK_3.type || it.type == PkImMessageTypeEnum.PK_11.type } == true -> onImmediate(typeEnum, this)

            typeEnum?.type == PkImMessageTypeEnum.PK_4.type -> {
                onDelayed(typeEnum, this)
                // The delay suspends the caller's coroutine for 500 ms before callback runs.
                delay(500)
                callback(this)
            }

            // With no type code or no passed message there is nothing to merge with, so this
            // message is passed on as it is.
            messageType == null || message == null -> callback(this)
            typeEnum?.needCheckProgress == true -> {
                // 旧消息的进度落后时直接丢弃
                if ((pkProgress ?: 0) >= (message.pkProgress ?: 0)) {
                    // callback is skipped when mergeMessage returns null.
                    typeEnum.mergeMessage(message, this)?.let(callback)
                } else Unit
            }

            else -> typeEnum?.mergeMessage(message, this)?.let(callback)
        }
    }

    val isDraw get() = drawFlag == 1

    val isNormalEnd get() = abNormalEndFlag == 1

    /**
     * A null list counts as empty, and a null userId matches no entry.
     */
    fun isMute(userId: String?) = muteTvAnchorUserIdList.orEmpty().any { it == userId }

    val isTeam get() = PkTypeEnum.isTeamType(pkTypeEnum)

    val inviteUserBean
        get() = PkInvitationUserBean(inviteUserId, inviteNickName, 0, inviteAvatar, 0)
}
