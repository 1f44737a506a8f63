package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** 直播间列表分页 */
@Keep
@Parcelize
data class LiveRoomListBean(
    val records: List<LiveRoomList>? = null,
    val total: Int? = null,
) : Parcelable {

    /** 列表中的一个直播间 */
    @Keep
    @Parcelize
    data class LiveRoomList(
        val roomId: String? = null,
        val title: String? = null,
        val coverUrl: String? = null,
        val avatar: String? = null,
        val countryFlagUrl: String? = null,
        val heatValue: Long? = null,
        val onlineCount: Int? = null,
        val hostLevelIcon: String? = null,
        val gameIcon: String? = null,
        val isLocked: Boolean? = null,
        val haveRedPacket: Boolean? = null,
        val roomLivePKBean: RoomLivePKBean? = null,
    ) : Parcelable
}
