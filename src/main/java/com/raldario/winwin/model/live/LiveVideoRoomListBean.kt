/*
 * Carries the video live hall's banners and one page of room records. Both parts are nullable, so
 * a response without them leaves each one null instead of empty.
 */
package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** 视频直播大厅数据：横幅与直播间分页 */
@Keep
@Parcelize
data class LiveVideoRoomListBean(
    val bannerList: List<LiveBannerListBean>? = null,
    val roomStreamPage: RoomStreamPageBean? = null,
) : Parcelable {

    /**
     * One page of rooms, reusing the room row type from LiveRoomListBean.
     */
    @Keep
    @Parcelize
    data class RoomStreamPageBean(
        val records: List<LiveRoomListBean.LiveRoomList>? = null,
        val total: Int? = null,
    ) : Parcelable

    /**
     * A banner's image and the route that opening it leads to.
     */
    @Keep
    @Parcelize
    data class LiveBannerListBean(
        val coverUrl: String? = null,
        val urlRouter: String? = null,
    ) : Parcelable
}
