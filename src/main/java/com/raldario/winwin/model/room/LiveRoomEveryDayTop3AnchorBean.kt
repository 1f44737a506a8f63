/*
 * Wraps a nullable list of host entries so it can travel as a Parcelable.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomEveryDayTop3AnchorBean(
    val anchors: List<LiveRoomEveryDayTop3AvatarBean>?
):Parcelable{

    /**
     * Unlike the outer list, every field here is non-null, with sex held as an Int code.
     */
    @Keep
    @Parcelize
    data class LiveRoomEveryDayTop3AvatarBean(
        val avatar: String,
        val nickname: String,
        val userId: String,
        val sex: Int
    ):Parcelable
}
