/*
 * Wraps a LiveRoomApi so that room screens can reach room lifecycle, mic-seat, member, gift,
 * ranking and admin operations. Each method makes one service call and returns its result
 * directly. Many methods turn typed arguments into the map the service expects: Int seat positions
 * and flags become strings, while nullable ids are placed in the map as they are. The class keeps
 * no state of its own and imposes no order on room actions such as joining before occupying a
 * seat.
 */
package com.raldario.winwin.data

import api.LiveRoomApi
import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.room.LiveRoomSendGiftRequest
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftRequest

/**
 * The default service comes from RetrofitClient.createService, and passing another LiveRoomApi
 * replaces it for all methods.
 */
class LiveRoomRepository(
    private val service: LiveRoomApi = RetrofitClient.createService(LiveRoomApi::class.java)
) {
    // ========================
    // 房间核心信息
    // ========================
    fun fetchCreatePreview() = service.getRoomPreviewInfo()

    /**
     * The body type is Map<String, String>, so no null values can be sent, unlike occupyMic.
     */
    fun createLiveRoom(requestBody: Map<String, String>) = service.createRoomV2(requestBody)

    fun fetchRoomInfoForJoin(roomId: String) = service.getRoomInfoForJoin(roomId)

    fun fetchRoomInfo(roomId: String?) = service.getRoomDetailV2(roomId)

    fun joinRoom(roomId: String?) = service.joinRoomV2(roomId)

    fun setRoomLock(requestBody: Map<String, String>) = service.setRoomLock(requestBody)

    fun modifyRoom(requestBody: Map<String, String>) = service.modifyRoom(requestBody)

    /**
     * Wraps the record id in a one-key map, and a null liveRecordId is sent as a null value.
     */
    fun closeRoom(liveRecordId: String?) = service.closeRoomV2(mapOf("liveRecordId" to liveRecordId))

    /**
     * Needs both roomId and liveRecordId, which pairs it with the id passed to closeRoom.
     */
    fun fetchRoomEndInfo(roomId: String?, liveRecordId: String?) = service.getClosedRoomData(roomId, liveRecordId)

    // ========================
    // 麦位控制
    // ========================
    fun fetchRoomSeats(roomId: String?) = service.getMicPositions(roomId)

    /**
     * The caller builds the whole body, while muteMic and the calls below build theirs from roomId
     * and position.
     */
    fun occupyMic(requestBody: Map<String, String?>) = service.occupyMic(requestBody)

    /**
     * position is converted with toString so the body stays string-valued, e.g. 3 becomes "3".
     */
    fun muteMic(roomId: String?, position: Int) =
        service.muteMic(mapOf("roomId" to roomId, "position" to position.toString()))

    /**
     * Sends the same roomId and position body as muteMic to a separate unmute call.
     */
    fun unmuteMic(roomId: String?, position: Int) =
        service.unmuteMic(mapOf("roomId" to roomId, "position" to position.toString()))

    /**
     * Uses the same two-key body, so applyMic(id, 0) sends position "0".
     */
    fun applyMic(roomId: String?, position: Int) =
        service.applyMic(mapOf("roomId" to roomId, "position" to position.toString()))

    /**
     * Uses the same body shape as applyMic.
     */
    fun releaseMic(roomId: String?, position: Int) =
        service.releaseMic(mapOf("roomId" to roomId, "position" to position.toString()))

    fun leaveRoom(roomId: String?) = service.leaveRoom(roomId)

    /**
     * Both ids may be null and go into the map unchanged.
     */
    fun kickOutUser(roomId: String?, userId: String?) = service.addKickOut(mutableMapOf("roomId" to roomId, "userId" to userId))

    /**
     * The rate stays a Double in the map and is not turned into a string as seat positions are.
     */
    fun updateShareRate(rate: Double) = service.updateHiChatShareRate(mutableMapOf("hiChatShareRate" to rate))

    // ========================
    // 房间成员/管理
    // ========================
    fun fetchRoomOnlineUsers(roomId: String?, page: Int, size: Int) =
        service.getOnlineUsers(roomId, page, size)

    fun fetchRoomMuteList(roomId: String?, page: Int, size: Int) =
        service.getRoomMuteList(roomId, page, size)

    /**
     * Forwards the id and type in that order, and either may be null.
     */
    fun fetchRoomGifts(id: String?, type: String?) =
        service.getGiftCategoriesByType(id, type)

    fun fetchIdolGiftCategories() = service.getIdolGiftCategories()

    fun fetchGiftCategories() = service.getAllGiftCategories()

    /**
     * Pairs with fetchRoomGifts but filters by categoryId instead of type.
     */
    fun fetchRoomGiftsByCategory(id: String?, categoryId: String?) =
        service.getGiftCategoriesByCategory(id, categoryId)

    // ========================
    // 排行榜/在线
    // ========================
    fun fetchGiftDailyRanks(roomId: String?) = service.getGiftDailyRanks(roomId)
    /**
     * The gift rankings and the plain rankings below call different service methods for each of
     * day, week and month.
     */
    fun fetchGiftMonthlyRanks(roomId: String?) = service.getGiftMonthlyRanks(roomId)
    fun fetchGiftWeeklyRanks(roomId: String?) = service.getWeeklyGiftRanks(roomId)

    fun fetchDailyRanks(roomId: String?) = service.getDailyRanks(roomId)
    fun fetchMonthlyRanks(roomId: String?) = service.getMonthlyRanks(roomId)
    fun fetchWeeklyRanks(roomId: String?) = service.getWeeklyRanks(roomId)

    // ========================
    // 打赏/礼物/金币
    // ========================
    fun sendGift(data: LiveRoomSendGiftRequest) = service.sendGift(data)

    fun sendDrawGift(data: DrawGiftRequest) = service.sendMultiGift(data)

    fun fetchHostSumReward() = service.getHostSumReward()

    fun fetchGoldBagId(roomId: String?) = service.fetchGoldBag(roomId)

    /**
     * redPacketId is an Int here, while openGoldBag takes it as a String.
     */
    fun fetchGoldBagInfo(redPacketId: Int) = service.getGoldBagDetail(redPacketId)

    /**
     * Keys are "hostId" and "redPacketId", and null ids are kept as null values.
     */
    fun openGoldBag(hostId: String?, redPacketId: String?) =
        service.openGoldBag(mutableMapOf("hostId" to hostId, "redPacketId" to redPacketId))

    /**
     * Parameter names differ from the body keys: rewardGold goes under "faceAmount", coinsType
     * under "coinsLevel", and timerString under "timer".
     */
    fun sendGoldBagReward(
        hostId: String?, count: String?, rewardGold: String?,
        coinsType: String?, timerString: String?
    ) = service.sendGoldBag(
        mapOf(
            "hostId" to hostId, "count" to count, "faceAmount" to rewardGold,
            "coinsLevel" to coinsType, "timer" to timerString
        )
    )

    /**
     * Takes the same request type as sendGift but calls the backpack-gift method.
     */
    fun sendBgGift(data: LiveRoomSendGiftRequest) = service.sendBackpackGift(data)

    fun fetchGoldBagConfig() = service.getGoldBagConfig()

    // ========================
    // 房间配置/话题/奖池
    // ========================
    fun fetchThemes() = service.getTopics()
    fun fetchThemeGames(topic: String) = service.getTopicGames(topic)

    fun fetchJackpotPool() = service.getJackpotPool()

    fun fetchUserRoomList() = service.getRoomUserList()

    fun fetchLivingStatus(roomId: String?) = service.getLivingStatus(roomId)

    /**
     * Sends all four fields to the alternate broadcast call, and any of them may be null.
     */
    fun checkRoomMessage(
        roomId: String?, thirdRoomId: String?, msg: String?, ext: String?
    ) = service.broadcastRoomMsgAlt(
        mapOf("roomId" to roomId, "thirdRoomId" to thirdRoomId, "msg" to msg, "ext" to ext)
    )

    /**
     * Sends only roomId and msg. Unlike checkRoomMessage, msg cannot be null here.
     */
    fun checkMessage(roomId: String?, msg: String) =
        service.broadcastRoomMsg(mapOf("roomId" to roomId, "msg" to msg))

    // ========================
    // 房管/权限
    // ========================
    fun addRoomAdmin(userId: String?) = service.addRoomAdmin(mutableMapOf("userId" to userId))
    fun removeRoomAdmin(userId: String?) = service.removeRoomAdmin(mutableMapOf("userId" to userId))

    fun addRoomMute(roomId: String?, userId: String?) =
        service.addRoomMute(mutableMapOf("roomId" to roomId, "userId" to userId))

    fun removeRoomMute(roomId: String?, userId: String?) =
        service.removeRoomMute(mutableMapOf("roomId" to roomId, "userId" to userId))

    /**
     * isAccepted is turned into a string, so 1 becomes "1". The meaning of each value is set by
     * the service.
     */
    fun handleMicInvite(roomId: String?, inviteId: String?, isAccepted: Int) =
        service.handleMicInvite(
            mapOf("roomId" to roomId, "inviteId" to inviteId, "isAccepted" to isAccepted.toString())
        )

    fun fetchAdminList(pageNum: Int, pageSize: Int) =
        service.getRoomAdminList(pageNum, pageSize)

    /**
     * Looks up a user by userNo, a non-null string.
     */
    fun fetchAdminUserInfo(userNo: String) = service.getRoomAdminByUserNo(userNo)

    /**
     * inviteUserId cannot be null, although roomId may be.
     */
    fun inviteToMic(roomId: String?, inviteUserId: String) =
        service.inviteMic(mapOf("roomId" to roomId, "inviteUserId" to inviteUserId))
}
