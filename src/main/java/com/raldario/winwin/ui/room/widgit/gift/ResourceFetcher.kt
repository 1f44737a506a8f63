/*
 * Supplies images and text for the player to mix in by looking up each resource's tag in the given
 * maps. An empty tag, a null map or a missing key yields null, and releasing resources does
 * nothing.
 */
package com.raldario.winwin.ui.room.widgit.gift

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

class ResourceFetcher(
    private val bitmaps: Map<String, Bitmap>?, private val texts: Map<String, String>?
) : IFetchResource {
    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) =
        result.invoke(if (resource.tag.isNotEmpty()) bitmaps?.get(resource.tag) else null)

    override fun fetchText(resource: Resource, result: (String?) -> Unit) =
        result.invoke(if (resource.tag.isNotEmpty()) texts?.get(resource.tag) else null)

    override fun releaseResource(resources: List<Resource>) = Unit
}
