/*
 * Bundles the live record, participant and PK record ids with a type code.
 */
package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

/**
 * 在pk的过程中邀请人在pk过程中的禁麦请求
 */
@Keep
data class PkMuteTvAnchorRequest(
    val liveRecordId: String,
    val participantUserId: String,
    val pkRecordId: String,
    val type: Int,
) {
    /**
     * Only type 1 counts as mute; any other value reads as not muted.
     */
    fun isMute(): Boolean = type == 1
}
