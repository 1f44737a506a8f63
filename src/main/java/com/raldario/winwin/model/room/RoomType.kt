package com.raldario.winwin.model.room

import android.content.pm.ActivityInfo
import androidx.annotation.Keep

/**
 * 房间类型：由服务端的 roomType 与 roomSubType 两个字符串得出。
 * VIDEO 与 VOICE 各有子类型，其他类型（外部/三方直播间）为 [Other]；[Empty] 表示尚未选择。
 */
@Keep
sealed class RoomType(val typeName: String, open val subType: Any?) {

    val typeCode: String get() = typeName

    /** Video and voice rooms are portrait; other (external) rooms are landscape. */
    open val orientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    class Video(override val subType: VideoSubType) : RoomType(VIDEO, subType) {
        val videoSubType: VideoSubType get() = subType
    }

    class Voice(override val subType: VoiceSubType) : RoomType(VOICE, subType)

    class Other(typeName: String, override val subType: String?) : RoomType(typeName, subType) {
        override val orientation: Int
            get() = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    object Empty : RoomType("", null)

    /** 视频房的麦位模式 */
    enum class VideoSubType(val code: String) {
        VIDEO_SEAT_1("VIDEO_SEAT_1"),
        VIDEO_SEAT_4("VIDEO_SEAT_4"),
        VIDEO_SEAT_6("VIDEO_SEAT_6"),
        VIDEO_SEAT_9("VIDEO_SEAT_9"),
        VIDEO_SEAT_12("VIDEO_SEAT_12"),
        VIDEO_SEAT_16("VIDEO_SEAT_16");

        fun code(): String = code

        val value: String get() = code

        val subTypeValue: String get() = code

        /** The number of video seats, as the code names it (VIDEO_SEAT_4: 4). */
        val seatCount: Int get() = code.substringAfterLast('_').toInt()

        /** The most occupied seats that this layout can take over. */
        val requiredBitCount: Int get() = seatCount

        companion object {
            fun fromCode(code: String?): VideoSubType? = entries.firstOrNull { it.code == code }
        }
    }

    /** 语音房子类型 */
    enum class VoiceSubType(val code: String) {
        COMMON("COMMON"),
        JACKPOT("JACKPOT");

        companion object {
            fun fromCode(code: String?): VoiceSubType? = entries.firstOrNull { it.code == code }
        }
    }

    object RoomTypeFactory {
        fun create(roomType: String?, roomStyle: String?): RoomType? = RoomType.create(roomType, roomStyle)

        fun of(roomType: String?, roomStyle: String?): RoomType? = RoomType.create(roomType, roomStyle)
    }

    companion object {
        const val VIDEO = "VIDEO"
        const val VOICE = "VOICE"

        /**
         * A null or empty type gives null; a VIDEO or VOICE type with an unknown sub type falls back
         * to the first sub type.
         */
        fun create(roomType: String?, roomSubType: String?): RoomType? = when {
            roomType.isNullOrEmpty() -> null
            roomType == VIDEO -> Video(VideoSubType.fromCode(roomSubType) ?: VideoSubType.VIDEO_SEAT_1)
            roomType == VOICE -> Voice(VoiceSubType.fromCode(roomSubType) ?: VoiceSubType.COMMON)
            else -> Other(roomType, roomSubType)
        }

        fun from(roomType: String?, roomSubType: String?): RoomType? = create(roomType, roomSubType)
    }
}
