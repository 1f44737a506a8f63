/*
 * Parses a seat status string by exact match; fromStatus only calls from.
 */
package com.raldario.winwin.model.room

import androidx.annotation.Keep

/** 麦位状态，未知值按空闲处理。 */
@Keep
enum class LiveRoomSeatStatus(val value: String) {
    IDLE("IDLE"),
    OCCUPIED("OCCUPIED"),
    INVITING("INVITING");

    companion object {
        /**
         * The match is case-sensitive, so "occupied" falls back to IDLE, just as null does.
         */
        fun from(status: String?): LiveRoomSeatStatus = entries.firstOrNull { it.value == status } ?: IDLE

        fun fromStatus(status: String?): LiveRoomSeatStatus = from(status)
    }
}
