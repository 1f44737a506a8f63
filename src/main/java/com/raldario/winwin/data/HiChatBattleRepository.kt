/*
 * Wraps a HiChatBattleApi so that callers reach battle, mic-seat and battle-setting operations
 * through one class. Each method makes a single service call and returns that call's Flow
 * unchanged, with no caching, mapping or error handling added here. Some methods build the request
 * body themselves, such as one-key maps for invite replies and exits, a
 * BattleUserInvitationRequest for invitations, and an Int-valued map for settings. The mic methods
 * pass a caller-built map straight through. The class holds no state beyond the service and
 * imposes no order of calls.
 */
package com.raldario.winwin.data

import api.HiChatBattleApi
import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.ui.room.belratra.bean.BattleUserInvitationRequest
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleConfigBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleCountBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRecordBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRewardBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleStateBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean
import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages
import com.raldario.winwin.ui.room.belratra.bean.VideoMicLockDTO
import kotlinx.coroutines.flow.Flow

/**
 * The default service comes from RetrofitClient.createService, and passing another HiChatBattleApi
 * replaces it for every method of this instance.
 */
class HiChatBattleRepository(
    private val service: HiChatBattleApi = RetrofitClient.createService(HiChatBattleApi::class.java)
) {
    // ========================
    // 核心对战流程
    // ========================
    fun getBattleState(): Flow<HiChatBattleStateBean> = service.getTeamFightInfo()

    /**
     * isTeam defaults to false, so sendBattleInvitation("42") sends
     * BattleUserInvitationRequest("42", false). A null targetUserId is passed on as null.
     */
    fun sendBattleInvitation(targetUserId: String?, isTeam: Boolean = false): Flow<Any> =
        service.startTeamFight(BattleUserInvitationRequest(targetUserId, isTeam))

    /**
     * Both accept and reject key the id as "inviterUserId", so the caller passes the id of whoever
     * sent the invite. A null id becomes a null map value.
     */
    fun acceptBattleInvite(inviterUserId: String?): Flow<Any> =
        service.acceptTeamFightInvite(mutableMapOf("inviterUserId" to inviterUserId))

    /**
     * Unlike accept and reject, this takes a non-null id and keys it "beInviterUserId", the side
     * that received the invite.
     */
    fun cancelBattleInvite(beInviterUserId: String): Flow<Any> =
        service.cancelTeamFight(mutableMapOf("beInviterUserId" to beInviterUserId))

    fun rejectBattleInvite(inviterUserId: String?): Flow<Any> =
        service.refuseTeamFightInvite(mutableMapOf("inviterUserId" to inviterUserId))

    /**
     * Takes no arguments, so any matching criteria are left to the service.
     */
    fun startRandomBattle(): Flow<Any> = service.startRandomTeamFight()

    fun exitRandomBattle(): Flow<Any> = service.exitRandomTeamFight()

    /**
     * A null teamFightId is still sent, as a null value under "teamFightId".
     */
    fun exitBattle(teamFightId: String?): Flow<Any> =
        service.exitTeamFight(mutableMapOf("teamFightId" to teamFightId))

    // ========================
    // 战斗数据/状态
    // ========================
    fun getBattleUsers(
        searchText: String?, searchType: Int, pageNum: Int, pageSize: Int
    ): Flow<List<HiChatBattleUsersBean>> =
        service.pageTeamFightUsers(searchText, searchType, pageNum, pageSize)

    /**
     * Returns the service's config Flow as is.
     */
    fun getBattleConfig(): Flow<HiChatBattleConfigBean> =
        service.getTeamFightConfig()

    fun getBattleCount(): Flow<HiChatBattleCountBean> = service.getTeamFightCount()

    /**
     * Takes no paging arguments, unlike getBattleUsers.
     */
    fun getBattleRecords(): Flow<List<HiChatBattleRecordBean>> =
        service.listRecentTeamFights()

    fun getBattleReward(): Flow<HiChatBattleRewardBean> = service.getWinReward()

    // ========================
    // 麦位
    // ========================
    fun getMicPositions(roomId: String?): Flow<BelraTraIMMessages> =
        service.getMicPositions(roomId)

    /**
     * From here on the mic methods forward the caller's map untouched, so the caller chooses every
     * key and value.
     */
    fun enableMicVideo(requestBody: Map<String, String?>): Flow<Any> =
        service.enableMicVideo(requestBody)

    fun applyForMic(requestBody: Map<String, String?>): Flow<Any> =
        service.applyForMic(requestBody)

    // ========================
    // 高级操作
    // ========================
    fun handleMicApply(requestBody: Map<String, String?>): Flow<Any> =
        service.handleMicApply(requestBody)

    /**
     * Takes a raw map, while LiveRoomRepository.handleMicInvite builds its own body from typed
     * arguments.
     */
    fun handleMicInvite(requestBody: Map<String, String?>): Flow<Any> =
        service.handleMicInvite(requestBody)

    fun inviteToMic(requestBody: Map<String, String?>): Flow<Any> =
        service.inviteToMic(requestBody)

    fun kickMicUser(requestBody: Map<String, String?>): Flow<Any> =
        service.kickMicUser(requestBody)

    fun leaveMic(requestBody: Map<String, String?>): Flow<Any> =
        service.leaveMic(requestBody)

    fun occupyMicAsOwner(requestBody: Map<String, String?>): Flow<Any> =
        service.occupyMicAsOwner(requestBody)

    /**
     * The caller supplies the whole body here, whereas LiveRoomRepository.muteMic builds it from
     * roomId and position.
     */
    fun muteMic(requestBody: Map<String, String?>): Flow<Any> =
        service.muteMic(requestBody)

    // ========================
    // 设置/控制
    // ========================
    fun setTeamFightFlag(flag: Int, time: Int): Flow<Any> =
        service.updateTeamFightConfig(mutableMapOf("acceptTeamFightFlag" to flag, "teamFightDurationTime" to time))

    /**
     * The only mic call here that takes a typed DTO rather than a string map.
     */
    fun lockVideoMic(req: VideoMicLockDTO): Flow<Any> =
        service.lockMic(req)

    /**
     * Forwards the caller's map as given.
     */
    fun cancelMicApply(requestBody: Map<String, String?>): Flow<Any> =
        service.cancelMicApply(requestBody)
}
