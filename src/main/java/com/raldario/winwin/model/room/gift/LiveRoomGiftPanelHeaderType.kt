/*
 * Chooses the header shown above the gift panel, either by category key or by gift type code. Both
 * lookups fall back to NONE. The function header enum below has no lookup of its own.
 */
package com.raldario.winwin.model.room.gift

import androidx.annotation.Keep

/**
 * 礼物面板顶部的说明栏类型。分类下发的 headerType 按 key 匹配；单个礼物按 giftType 匹配
 * （2 幸运礼物奖池、3 全服礼物、4 VIP 礼物、5 真爱团礼物、6 守护礼物），其余无说明栏。
 */
@Keep
enum class LiveRoomGiftPanelHeaderType(private val key: String, private val giftType: Int?) {
    NONE("NONE", null),
    LUCKY_GIFT_JACKPOT("LUCKY_GIFT_JACKPOT", 2),
    GLOBAL("GLOBAL", 3),
    VIP("VIP", 4),
    CHERISH("CHERISH", 5),
    GUARD_GIFT("GUARD_GIFT", 6);

    fun key(): String = key

    companion object {
        /**
         * The key match is exact and case-sensitive, so "vip" gives NONE.
         */
        fun fromKey(key: String?): LiveRoomGiftPanelHeaderType = entries.firstOrNull { it.key == key } ?: NONE

        fun fromType(headerType: String?): LiveRoomGiftPanelHeaderType = fromKey(headerType)

        /**
         * NONE has no gift type and is skipped, so only codes 2 to 6 can match; fromGiftType(1) or
         * fromGiftType(null) falls back to NONE.
         */
        fun fromGiftType(giftType: Int?): LiveRoomGiftPanelHeaderType =
            entries.firstOrNull { it.giftType != null && it.giftType == giftType } ?: NONE
    }
}

/** 礼物面板的功能栏：涂鸦礼物显示画板，其余不显示。 */
@Keep
enum class LiveRoomGiftPanelFunctionHeaderType {
    NONE,
    DRAW_GIFT
}
