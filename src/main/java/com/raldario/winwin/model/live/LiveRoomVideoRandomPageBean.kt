/*
 * Parcelable page holding a nullable list of records, each pairing a room id with a cover URL.
 */
package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomVideoRandomPageBean(
    val records:List<LiveRoomVideoRandomPageItemBean>?
):Parcelable{
    /**
     * Record fields are non-null and mutable, unlike the nullable outer list.
     */
    @Keep
    @Parcelize
    data class LiveRoomVideoRandomPageItemBean(
        var roomId: String,
        var coverUrl:String
    ):Parcelable
}
