/*
 * Plays a gift animation over each recipient's mic slot view. The gift image is loaded once, at 50
 * dp square on the IO dispatcher, and the same bitmap is reused for every recipient.
 */
package com.raldario.winwin.ui.room.belratra.helper

import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import com.raldario.winwin.ui.room.belratra.widgit.BelraTraMaiBitHGiftAnimLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleSendGiftAnimation(
    layout: BelraTraMaiBitHGiftAnimLayout,
    url: String,
    bean: LiveRoomSendGiftBean,
    helper: RoomVideoBelraTraHelper
) {
    // Any exception or a null image returns early, so no recipient gets an animation.
    val giftBitmap = runCatching {
        loadGiftBitmap(
            layout,
            url
        )
    }.getOrNull()
        ?: return

    // A null recipient list plays nothing, and recipients whose slot view the helper cannot find
    // are skipped.
    bean.recipients?.forEach { recipient ->
        helper.findBitView(recipient.userId)?.view?.also { view ->
            layout.playGiftAnimation(giftBitmap, view)
        }
    }
}

private suspend fun loadGiftBitmap(
    layout: BelraTraMaiBitHGiftAnimLayout,
    url: String
) = withContext(Dispatchers.IO) {
    val req = ImageRequest.Builder(layout.context)
        .data(url)
        .size(50.dpToPxInt(), 50.dpToPxInt())
        .build()
    (layout.context.imageLoader.execute(req).image)?.toBitmap()
}
