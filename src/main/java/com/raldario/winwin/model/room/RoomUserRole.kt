/*
 * Parses a role string by case-sensitive match; null or an unknown value such as "admin" becomes
 * AUDIENCE.
 */
package com.raldario.winwin.model.room

import androidx.annotation.Keep

/** 用户在房间中的角色，未知值按观众处理。 */
@Keep
enum class RoomUserRole(val value: String) {
    STREAMER("STREAMER"),
    ADMIN("ADMIN"),
    AUDIENCE("AUDIENCE");

    companion object {
        fun fromValue(value: String?): RoomUserRole = entries.firstOrNull { it.value == value } ?: AUDIENCE
    }
}
