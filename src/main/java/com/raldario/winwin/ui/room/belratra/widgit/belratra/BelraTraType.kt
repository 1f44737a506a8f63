/*
 * Lists the multi-seat video layouts, each tied to one video sub type and a seat count, and
 * derives zoom and compact-seat behaviour from the layout. fromCategoryId goes from a sub type
 * back to its layout.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra

import com.raldario.winwin.model.room.RoomType

/**
 * 多人视频房的麦位布局类型，由视频房子类型得出；[maiBitCount] 为该布局的麦位数。
 */
enum class BelraTraType(val maiBitCount: Int, val subType: RoomType.VideoSubType) {
    PEOPLE_4(4, RoomType.VideoSubType.VIDEO_SEAT_4),
    PEOPLE_6(6, RoomType.VideoSubType.VIDEO_SEAT_6),
    PEOPLE_9(9, RoomType.VideoSubType.VIDEO_SEAT_9),
    PEOPLE_12(12, RoomType.VideoSubType.VIDEO_SEAT_12),
    PEOPLE_16(16, RoomType.VideoSubType.VIDEO_SEAT_16);

    /**
     * The key is the sub type's code, so PEOPLE_9 gives the code of VIDEO_SEAT_9.
     */
    fun typeKey(): String = subType.code

    /** 点选放大麦位：6 人布局没有放大排布 */
    fun isZoomEnabled(): Boolean = this != PEOPLE_6

    /** 放大时其余麦位缩小显示的布局 */
    fun supportsCompactSeat(): Boolean = maiBitCount > 6

    companion object {
        /**
         * The largest seat count over all layouts, 16 with the current entries.
         */
        fun maxMaiBitCount(): Int = entries.maxOf { it.maiBitCount }

        /** Single-seat video rooms have no multi-seat layout, so they give null. */
        fun fromCategoryId(subType: RoomType.VideoSubType?): BelraTraType? =
            entries.firstOrNull { it.subType == subType }
    }
}
