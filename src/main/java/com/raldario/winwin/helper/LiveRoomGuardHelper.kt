package com.raldario.winwin.helper

import android.graphics.Color
import androidx.annotation.Keep
import com.raldario.winwin.R

/** 房间守护：守护等级 1–3，各有连击背景与等级颜色。 */
object LiveRoomGuardHelper {

    @Keep
    enum class RoomGuardType(val level: Int, val bgResId: Int, val levelColor: Int) {
        GUARD_1(1, R.mipmap.live_room_send_gift_batter_guard_1_bg, Color.parseColor("#6DAFFF")),
        GUARD_2(2, R.mipmap.live_room_send_gift_batter_guard_2_bg, Color.parseColor("#B26BFF")),
        GUARD_3(3, R.mipmap.live_room_send_gift_batter_guard_3_bg, Color.parseColor("#FFC93C"));

        /** The chat bubble, public-screen line colours and badge of this guard level. */
        fun getBubbleRes(): Int = bgResId

        fun solidColor(): Int = (levelColor and 0x00FFFFFF) or 0x66000000

        fun strokeColor(): Int = levelColor

        fun iconRes(): Int = R.mipmap.live_room_tool_info_set_ic_guard

        companion object {
            /** Null for no guard or an unknown level. */
            fun fromLevel(level: Int?): RoomGuardType? = entries.firstOrNull { it.level == level }

            fun typeOf(level: Int?): RoomGuardType? = fromLevel(level)
        }
    }
}
