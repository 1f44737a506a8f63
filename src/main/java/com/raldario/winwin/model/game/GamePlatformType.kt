/*
 * Maps a server platform string to one of five known game platforms by comparing it with each
 * entry's platform string.
 */
package com.raldario.winwin.model.game

import androidx.annotation.Keep

/** 游戏平台，按 GameConfigBean.platform 匹配；未知平台为 null。 */
@Keep
enum class GamePlatformType(val platform: String) {
    YOMI("YOMI"),
    YOMI_V4("YOMI_V4"),
    BAISHUN("BAISHUN"),
    QUANTUM_NEXUS("QUANTUM_NEXUS"),
    JOY("JOY");

    companion object {
        /**
         * The match ignores case, so "joy" gives JOY, while null or an unlisted string such as
         * "OTHER" gives null rather than a default entry.
         */
        fun fromPlatform(platform: String?): GamePlatformType? =
            entries.firstOrNull { it.platform.equals(platform, ignoreCase = true) }
    }
}
