/*
 * Wraps the club API service in calls that return Flows. Each method packs its arguments into a
 * map, a request bean or plain parameters, and returns the service's Flow without collecting or
 * transforming it.
 */
package com.raldario.winwin.data

import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.room.cherish.CherishInfoBean
import com.raldario.winwin.model.room.cherish.CherishJoinReqBean
import com.raldario.winwin.model.room.cherish.CherishMemberListBean
import api.CherishClubApi
import kotlinx.coroutines.flow.Flow

/**
 * The default service is built by RetrofitClient.createService, and another CherishClubApi can be
 * passed to the constructor instead.
 */
class CherishRepository(private val api: CherishClubApi = RetrofitClient.createService(CherishClubApi::class.java)) {
    fun editClub(name: String) =
        api.editClub(mutableMapOf("name" to name))

    /**
     * Both IDs are nullable and go into the map as they are, including when they are null.
     */
    fun leaveClub(
        roomId: String?,
        hostId: String?
    ) = api.leaveClub(mutableMapOf("roomId" to roomId, "hostId" to hostId))

    /**
     * pageNum and pageSize are passed through unchanged; the caller does the paging arithmetic.
     */
    fun getMemberList(
        roomId: String?,
        pageNum: Int,
        pageSize: Int
    ): Flow<CherishMemberListBean> = api.listClubFans(roomId, pageNum, pageSize)

    //查询房内俱乐部信息
    fun getClubInfo(
        roomId: String?,
        ): Flow<CherishInfoBean> = api.getClubIntro(roomId)

    /**
     * clubId is sent in the bean's hostId field and applyType in its source field, so the request
     * names the club ID a host ID.
     */
    fun joinClub(clubId: String?, applyType: Int): Flow<Any> =
        api.joinClub(
            CherishJoinReqBean(
                hostId = clubId,
                source = applyType
            )
        )

}
