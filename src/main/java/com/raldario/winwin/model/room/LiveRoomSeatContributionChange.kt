/*
 * Parcelable holder for a list of per-seat contribution updates, each tagged with an Int seat
 * position.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSeatContributionChange(
    val list: List<LiveRoomSeatContributionChangeBean>
) : Parcelable {

    /**
     * One seat's entry; every field except position may be null.
     */
    @Keep
    @Parcelize
    data class LiveRoomSeatContributionChangeBean(
        val position: Int,
        // 贡献值
        val contribution: String?,
        val rubyRevenue: String?,
        // 用户 id
        val userId: String?
    ) : Parcelable
}
