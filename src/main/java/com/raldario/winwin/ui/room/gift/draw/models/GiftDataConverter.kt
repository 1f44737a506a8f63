/*
 * Converts gift strokes between the server's 0–1000 integer points and screen pixels, both ways,
 * with x scaled against the screen's shorter side and y against its longer side.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import com.raldario.base.AutoSizeHelper

import kotlin.math.roundToInt

fun DrawGiftRequest.toGiftData(): DrawGiftData {

    // A null giftId becomes an empty id, and the image comes from the first giftMapping entry with
    // that id, else an empty string.
    val list = giftItems.map { item ->

        val config = GiftConfig(
            item.giftId ?: "",
            0, //todo :给个默认
            giftMapping?.firstOrNull { it.giftId == item.giftId }?.giftImg ?: "",
        )
        // For example, x = 500 with a 1080-pixel short side gives 540 pixels; null strokePoints
        // give an empty stroke.
        val points = item.strokePoints?.map { point ->

            DrawPoint(
                x = (point.x / 1000f * AutoSizeHelper.getScreenMinSide()),
                y = (point.y / 1000f * AutoSizeHelper.getScreenMaxSide())
            )
        } ?: emptyList()

        GiftStroke(
            giftConfig = config,
            points = points
        )
    }

    return DrawGiftData(list)
}

fun DrawGiftData.toGiftRequest(
    roomId: String,
    anchorUserId: String,
    recipients: List<String>
): DrawGiftRequest {

    val giftItems = strokes.map { stroke ->

        val strokePoints = stroke.points.map { point ->

            NormalizedPoint(
                x = (point.x / AutoSizeHelper.getScreenMinSide() * 1000f).roundToInt(),
                y = (point.y / AutoSizeHelper.getScreenMaxSide() * 1000f).roundToInt()
            )
        }

        // quantity is the stroke's point count.
        DrawGiftItem(
            giftId = stroke.giftConfig.id,
            quantity = stroke.points.size,
            strokePoints = strokePoints
        )
    }

    return DrawGiftRequest(
        roomId = roomId,
        anchorUserId = anchorUserId,
        giftItems = giftItems,
        recipients = recipients
    )
}
