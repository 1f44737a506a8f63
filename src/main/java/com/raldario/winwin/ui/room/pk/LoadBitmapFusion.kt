/*
 * Loads every entry's image concurrently on the IO dispatcher and returns the bitmaps under the
 * same keys once all loads finish.
 */
package com.raldario.winwin.ui.room.pk

import android.content.Context
import android.graphics.Bitmap
import com.raldario.base.ext.loadBitmapSync
import com.raldario.base.helper.CoroutineHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import transform.BasicImageTransform

internal suspend fun loadBitmapFusion(
    entries: Map<String, Any>,
    context: Context,
    size: Int,
): Map<String, Bitmap> = coroutineScope {
    val deferredFusion = mutableMapOf<String, Deferred<Bitmap>>()
    entries.forEach { (key, value) ->
        deferredFusion[key] = CoroutineHelper.async(Dispatchers.IO) {
            context.loadBitmapSync(
                value, size, size,
                BasicImageTransform(),
            ) ?: error("bitmap not loaded: $value")
        }
    }
    // The results keep the input keys, and the call suspends until every load is done.
    deferredFusion.mapValues { it.value.await() }
}
