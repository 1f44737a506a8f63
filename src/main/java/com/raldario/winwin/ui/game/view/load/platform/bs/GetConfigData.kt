/*
 * Mutable settings bundle whose gameConfig starts as a fresh GameConfig, so it is non-null by
 * default; @Keep keeps its fields from being renamed.
 */
package com.raldario.winwin.ui.game.view.load.platform.bs

import androidx.annotation.Keep

@Keep
class GetConfigData {
    var appId: Long = 0
    var appChannel: String = ""
    var userId: String = ""
    var code: String = ""
    var roomId: String = ""
    var gameMode: String = ""
    var language: String = "2"
    var gameConfig: GameConfig = GameConfig()
    var gsp: Int = 0b1100101
}
