/*
 * Reduces a giftType code to lucky or basic; resolver, Resolver.typeOf and of all end in
 * fromGiftType.
 */
package com.raldario.winwin.model.room

import androidx.annotation.Keep

/** 礼物类型：giftType 2 为幸运礼物，其余为普通礼物。 */
@Keep
enum class LiveRoomGiftType(val type: Int) {
    BASIC_GIFT(1),
    LUCK_GIT(2);

    object Resolver {
        fun typeOf(giftType: Int?): LiveRoomGiftType = fromGiftType(giftType)
    }

    companion object {
        val resolver = Resolver

        /**
         * Only code 2 matches; fromGiftType(1), fromGiftType(3) and fromGiftType(null) all give
         * BASIC_GIFT.
         */
        fun fromGiftType(giftType: Int?): LiveRoomGiftType = if (giftType == LUCK_GIT.type) LUCK_GIT else BASIC_GIFT

        fun of(giftType: Int?): LiveRoomGiftType = fromGiftType(giftType)
    }
}
