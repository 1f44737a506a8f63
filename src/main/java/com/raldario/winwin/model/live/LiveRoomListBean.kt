/*
 * Holds one page of live rooms: a list that defaults to empty and a total that may be null. Each
 * room may also carry its PK, the users it shows, team-fight anchors and a nested guideList of
 * more rooms of the same type. isLocked is the room's one mutable field. locked is a second
 * property that reads and writes that same value.
 */
package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTeamFightAnchorDataBean
import kotlinx.parcelize.Parcelize

/** 直播间列表分页 */
@Keep
@Parcelize
data class LiveRoomListBean(
    val list: List<LiveRoomList> = emptyList(),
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
        val heatValue: String? = null,
        val onlineCount: Int? = null,
        val hostLevelIcon: String? = null,
        val gameIcon: String? = null,
        var isLocked: Int? = null,
        val haveRedPacket: Boolean? = null,
        val roomLivePKBean: RoomLivePKBean? = null,
        val users: List<LiveRoomUserBean>? = null,
        val teamFightAnchorList: List<HiChatBattleTeamFightAnchorDataBean>? = null,
        val guideList: List<LiveRoomList>? = null,
    ) : Parcelable {
        /** Lock flag, 1 when the room is locked; the same value as [isLocked]. */
        var locked: Int?
            @JvmName("lockedFlag") get() = isLocked
            /**
             * The setter needs its own JVM name because the setter Kotlin makes for isLocked is
             * already setLocked. Forwarding here means locked has no backing field of its own, so
             * only isLocked goes into the parcel.
             */
            @JvmName("updateLockedFlag") set(value) {
                isLocked = value
            }
    }

    /** 直播间里展示头像的用户 */
    @Keep
    @Parcelize
    data class LiveRoomUserBean(
        val userId: String? = null,
        val avatar: String = "",
    ) : Parcelable
}
