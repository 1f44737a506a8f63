/*
 * Lists the two fixed places where a game can open; the enum holds no data.
 */
package com.raldario.winwin.model.game

import androidx.annotation.Keep

/** 游戏打开位置：全屏，或直播间内的半屏。 */
@Keep
enum class GameLocationType {
    FULL_SCREEN,
    HALF_LIVE
}
