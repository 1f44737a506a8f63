/*
 * Describes the PK in a listed room: a team type code and its users grouped by side.
 */
package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.PkTypeEnum
import kotlinx.parcelize.Parcelize

/** 列表中直播间正在进行的 PK */
@Keep
@Parcelize
data class RoomLivePKBean(
    val pkTeamType: Int? = null,
    val userGroup: List<List<LiveRoomListBean.LiveRoomUserBean>> = emptyList(),
) : Parcelable {
    /**
     * A null or unknown pkTeamType, such as 7, reads as ALL_PK here, so this never gives null.
     */
    val pkTypeEnum: PkTypeEnum get() = PkTypeEnum.fromType(pkTeamType) ?: PkTypeEnum.ALL_PK
}
