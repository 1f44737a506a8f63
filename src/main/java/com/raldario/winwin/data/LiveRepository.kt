/*
 * Gives live-listing screens named entry points to a LiveVideoApi, with one method per query.
 * Every method returns the service call's result directly, so its return type is inferred from the
 * service. The class keeps no state and needs no call order.
 */
package com.raldario.winwin.data

import api.LiveVideoApi
import com.raldario.base.net.RetrofitClient

/**
直播所需数据
 */
class LiveRepository (private val service:LiveVideoApi = RetrofitClient.createService(LiveVideoApi::class.java)) {
    /**
     * Takes no parameters and forwards directly to the service.
     */
    fun fetchCategories() = service.getConditionTopics()
    fun fetchFollowedRooms(page: Int, pageSize: Int) = service.getFollowedRooms(page, pageSize)
    fun fetchRecentBrowsingRooms() = service.getRecentBrowsingRooms()
    fun fetchPkSpecialPage(page: Int, pageSize: Int)= service.getPkSpecialPage(page,pageSize)
    /**
     * A null category is passed through to the service unchanged.
     */
    fun fetchRoomListByCategory(category: String?, page: Int, pageSize: Int) =
        service.getRoomPage(category, page, pageSize)
    fun fetchStarList() = service.getStarList()
    fun fetchStarBanners() = service.getStarBanners()
    /**
     * country and roomType may be null and are forwarded in that order after the paging values.
     */
    fun fetchRandomVideoPage(page: Int, pageSize: Int, country: String?, roomType: String?) =
        service.getRandomVideoRoomPage(page, pageSize, country, roomType)

    fun fetchVideoCategories() = service.getVideoCategoriesV2()
    fun fetchFollowVideoPage(page: Int, pageSize: Int) = service.getFollowVideoRooms(page, pageSize)
    fun fetchIdolVideoRooms() = service.getIdolVideoRooms()
    /**
     * Passes an empty string as the first filter and the keyword as the second. For example,
     * fetchVideoRooms(true, "abc", 1, 20) calls getVideoLiveRoomPage("", "abc", true, 1, 20).
     */
    fun fetchVideoRooms(onlyFollowed: Boolean, keyword: String?, page: Int, pageSize: Int) =
        service.getVideoLiveRoomPage("", keyword, onlyFollowed, page, pageSize)
    /**
     * Shares the endpoint with fetchVideoRooms but always passes false for the followed-only flag.
     */
    fun fetchVideoRoomsFiltered(firstFilter: String?, secondFilter: String?, page: Int, pageSize: Int) =
        service.getVideoLiveRoomPage(firstFilter, secondFilter, false, page, pageSize)
    fun fetchSupremeVideoRooms() = service.getSupremeVideoRooms()
}
