/*
 * Maps seat status strings, with several aliases per state, onto four display states.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra

/**
 * 麦位的展示状态，对应麦位接口/IM 里的 status。
 */
enum class BelraTraMaiBitUIState(vararg val statuses: String) {
    NORMAL("IDLE", "EMPTY"),
    APPLY("APPLYING", "APPLY"),
    LOCK("LOCKED", "LOCK"),
    CONNECTION("OCCUPIED", "CONNECTED", "CONNECTION");

    companion object {
        /**
         * Matches case-insensitively, so "occupied" gives CONNECTION; a null or unknown status
         * gives null.
         */
        fun fromStatus(status: String?): BelraTraMaiBitUIState? =
            entries.firstOrNull { state -> state.statuses.any { it.equals(status, true) } }
    }
}
