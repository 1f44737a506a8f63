/*
 * Mutable holder nested in GetConfigData; @Keep stops code shrinking from removing or renaming its
 * fields.
 */
package com.raldario.winwin.ui.game.view.load.platform.bs

import androidx.annotation.Keep

@Keep
class GameConfig {
    var sceneMode: Int = 0
    var currencyIcon: String = ""
}
