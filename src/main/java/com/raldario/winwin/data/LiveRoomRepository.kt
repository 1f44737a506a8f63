package com.raldario.winwin.data

import api.LiveRoomApi
import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.room.LiveRoomSendGiftRequest
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftRequest

/**
 * All room calls share one LiveRoomApi. Passing a service in tests keeps RetrofitClient from being
 * used.
 */
class LiveRoomRepository(
    private val service: LiveRoomApi = RetrofitClient.createService(LiveRoomApi::class.java)
) {
    // ========================
    // 房间核心信息
    // ========================
    fun fetchCreatePreview() = service.getRoomPreviewInfo()

    fun createLiveRoom(requestBody: Map<String, String>) = service.createRoomV2(requestBody)

    fun fetchRoomDetail(roomId: String) = service.getRoomInfoForJoin(roomId)

    fun fetchRoomInfo(roomId: String?) = service.getRoomDetailV2(roomId)

    fun fetchRoomInfoByHost(roomId: String?) = service.joinRoomV2(roomId)

    fun updateRoomSettings(requestBody: Map<String, String>) = service.setRoomLock(requestBody)

    fun submitRoomForm(requestBody: Map<String, String>) = service.modifyRoom(requestBody)

    /**
     * Wraps liveRecordId in a one-entry map for closeRoomV2. A null id still goes in.
     */
    fun fetchLiveEndInfo(liveRecordId: String?) = service.closeRoomV2(mapOf("liveRecordId" to liveRecordId))

    fun fetchRoomEndInfo(roomId: String?, liveRecordId: String?) = service.getClosedRoomData(roomId, liveRecordId)

    // ========================
    // 麦位控制
    // ========================
    fun fetchRoomSeats(roomId: String?) = service.getMicPositions(roomId)

    fun sendRoomRequest(requestBody: Map<String, String?>) = service.occupyMic(requestBody)

    /**
     * position is converted with toString so the body stays string-valued, e.g. 3 becomes "3".
     * This one posts to muteMic.
     */
    fun takeSeat(roomId: String?, position: Int) =
        service.muteMic(mapOf("roomId" to roomId, "position" to position.toString()))

    fun leaveSeat(roomId: String?, position: Int) =
        service.unmuteMic(mapOf("roomId" to roomId, "position" to position.toString()))

    fun lockSeat(roomId: String?, position: Int) =
        service.applyMic(mapOf("roomId" to roomId, "position" to position.toString()))

    fun unlockSeat(roomId: String?, position: Int) =
        service.releaseMic(mapOf("roomId" to roomId, "position" to position.toString()))

    fun muteRoomUser(roomId: String?) = service.leaveRoom(roomId)

    fun banRoomUser(roomId: String?, userId: String?) = service.addKickOut(mutableMapOf("roomId" to roomId, "userId" to userId))

    /**
     * rate stays a Double in the body, unlike the string maps used by the seat calls.
     */
    fun updateShareRate(rate: Double) = service.updateHiChatShareRate(mutableMapOf("hiChatShareRate" to rate))

    // ========================
    // 房间成员/管理
    // ========================
    fun fetchRoomRankings(roomId: String?, page: Int, size: Int) =
        service.getOnlineUsers(roomId, page, size)

    fun fetchRoomAdmins(hostId: String?, page: Int, size: Int) =
        service.getRoomMuteList(hostId, page, size)

    fun fetchRoomGifts(id: String?, type: String?) =
        service.getGiftCategoriesByType(id, type)

    fun fetchAllGiftCategories() = service.getIdolGiftCategories()

    fun fetchGiftCategories() = service.getAllGiftCategories()

    fun fetchRoomGiftsByType(id: String?, type: String?) =
        service.getGiftCategoriesByCategory(id, type)

    // ========================
    // 排行榜/在线
    // ========================
    fun fetchOnlineUsers(roomId: String?) = service.getGiftDailyRanks(roomId)
    fun fetchOnlineAdmins(roomId: String?) = service.getGiftMonthlyRanks(roomId)
    fun fetchOnlineGuests(roomId: String?) = service.getWeeklyGiftRanks(roomId)

    fun fetchRankedOnlineUsers(roomId: String?) = service.getDailyRanks(roomId)
    fun fetchContributors(roomId: String?) = service.getMonthlyRanks(roomId)
    fun fetchOnlineUsersByRole(roomId: String?) = service.getWeeklyRanks(roomId)

    // ========================
    // 打赏/礼物/金币
    // ========================
    fun sendGift(data: LiveRoomSendGiftRequest) = service.sendGift(data)

    fun sendDrawGift(data: DrawGiftRequest) = service.sendMultiGift(data)

    fun fetchUnreadCount() = service.getHostSumReward()

    fun fetchGoldBagId(roomId: String?) = service.fetchGoldBag(roomId)

    /**
     * redPacketId is an Int here but a String in openGoldBag, so convert when passing one to the
     * other.
     */
    fun fetchGoldBagInfo(redPacketId: Int) = service.getGoldBagDetail(redPacketId)

    fun openGoldBag(hostId: String?, redPacketId: String?) =
        service.openGoldBag(mutableMapOf("hostId" to hostId, "redPacketId" to redPacketId))

    /**
     * Parameter names differ from the keys sent: rewardGold goes as faceAmount, coinsType as
     * coinsLevel, timerString as timer. Values may be null and are not checked.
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

    fun sendBgGift(data: LiveRoomSendGiftRequest) = service.sendBackpackGift(data)

    fun fetchGoldBagConfig() = service.getGoldBagConfig()

    // ========================
    // 房间配置/话题/奖池
    // ========================
    fun fetchThemes() = service.getTopics()
    fun fetchThemeGames(topic: String) = service.getTopicGames(topic)

    fun fetchServerTime() = service.getJackpotPool()

    fun fetchRecommendRoomList() = service.getRoomUserList()

    fun fetchLivingStatus(roomId: String?) = service.getLivingStatus(roomId)

    /**
     * Four fields go to broadcastRoomMsgAlt, and any may be null. checkMessage below sends only
     * roomId and msg.
     */
    fun checkRoomMessage(
        roomId: String?, thirdRoomId: String?, msg: String?, ext: String?
    ) = service.broadcastRoomMsgAlt(
        mapOf("roomId" to roomId, "thirdRoomId" to thirdRoomId, "msg" to msg, "ext" to ext)
    )

    fun checkMessage(roomId: String?, msg: String) =
        service.broadcastRoomMsg(mapOf("roomId" to roomId, "msg" to msg))

    // ========================
    // 房管/权限
    // ========================
    fun blockUser(userId: String?) = service.addRoomAdmin(mutableMapOf("userId" to userId))
    fun unblockUser(userId: String?) = service.removeRoomAdmin(mutableMapOf("userId" to userId))

    fun setRoomManager(roomId: String?, userId: String?) =
        service.addRoomMute(mutableMapOf("roomId" to roomId, "userId" to userId))

    fun removeRoomManager(roomId: String?, userId: String?) =
        service.removeRoomMute(mutableMapOf("roomId" to roomId, "userId" to userId))

    /**
     * isAccepted is sent as text, so 1 becomes "1".
     */
    fun respondRoomInvite(roomId: String?, inviteId: String?, isAccepted: Int) =
        service.handleMicInvite(
            mapOf("roomId" to roomId, "inviteId" to inviteId, "isAccepted" to isAccepted.toString())
        )

    /**
     * Takes lastMinId rather than a page number, unlike the other paged calls in this class.
     */
    fun fetchAdminList(pageSize: Int, lastMinId: Int) =
        service.getRoomAdminList(pageSize, lastMinId)

    fun fetchAdminUserInfo(userNo: String) = service.getRoomAdminByUserNo(userNo)

    fun sendRoomInvite(roomId: String?, inviteUserId: String) =
        service.inviteMic(mapOf("roomId" to roomId, "inviteUserId" to inviteUserId))
}
