/*
 * Derives a game view's pixel height by scaling the screen's shorter side, using the config's
 * height-to-width ratio or else a fixed per-platform multiplier.
 */
package com.raldario.winwin.model.game

import com.raldario.base.AutoSizeHelper

object GameLayoutUtils {
// Uses the configured aspect ratio when both sides are set, else a per-platform ratio.
fun computeGameViewHeight(gameConfig: GameConfigBean): Int {
    return if (gameConfig.height != 0 && gameConfig.width != 0) {
        (gameConfig.height.toFloat() / gameConfig.width * AutoSizeHelper.getScreenMinSide()).toInt()
    } else {
        val gamePlatformType = GamePlatformType.fromPlatform(gameConfig.platform)
        val multiplier = when (gamePlatformType) {
            GamePlatformType.YOMI, GamePlatformType.YOMI_V4 -> 1.2444445f
            GamePlatformType.BAISHUN, GamePlatformType.QUANTUM_NEXUS, GamePlatformType.JOY -> 1.0f
            // When no platform type is resolved, the height equals the screen's shorter side, so
            // 1080 gives 1080.
            null -> 1.0f
        }
        (multiplier * AutoSizeHelper.getScreenMinSide()).toInt()
    }
}
}
