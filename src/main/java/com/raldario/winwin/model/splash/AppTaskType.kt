/*
 * Names the kinds of in-app task and the sources that carry them, with each entry's string value
 * equal to its own name; fromType turns a received string back into a task type.
 */
package com.raldario.winwin.model.splash

import androidx.annotation.Keep

/** 应用内任务类型（推送、深链、广告、提醒携带），未知类型按 NONE 处理。 */
@Keep
enum class AppTaskType(val value: String) {
    NONE("NONE"),
    JUMP_TO_WEB("JUMP_TO_WEB"),
    JUMP_TO_LIVE_ROOM("JUMP_TO_LIVE_ROOM"),
    JUMP_TO_LIVE_HOME("JUMP_TO_LIVE_HOME"),
    JUMP_TO_CHAT_C2C("JUMP_TO_CHAT_C2C"),
    TASK_FINISHED("TASK_FINISHED"),
    JUMP_TO_INBOX("JUMP_TO_INBOX"),
    JUMP_TO_TASK_CENTER("JUMP_TO_TASK_CENTER"),
    MEDAL_RECEIVED_SHOW("MEDAL_RECEIVED_SHOW");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, an empty string or a value like
         * "jump_to_web" all fall back to NONE.
         */
        fun fromType(type: String?): AppTaskType = entries.firstOrNull { it.value == type } ?: NONE
    }
}

/** 任务来源 */
@Keep
enum class AppTaskSource(val value: String) {
    PUSH("PUSH"),
    DEEP_LINK("DEEP_LINK"),
    AD("AD"),
    REMINDER("REMINDER")
}
