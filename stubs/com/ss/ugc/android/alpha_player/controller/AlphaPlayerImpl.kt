// Stand-in for ByteDance AlphaPlayer's PlayerController (a renderer), imported by the code as AlphaPlayerImpl: checks the file, then reports size, start and end without drawing.
package com.ss.ugc.android.alpha_player.controller

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.alpha.config.AlphaPlayerConfig
import app.alpha.config.AlphaResource
import com.ss.ugc.android.alpha_player.AlphaPlayerListener
import com.ss.ugc.android.alpha_player.player.MediaPlayerSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import java.io.File

class AlphaPlayerImpl private constructor(
    private val config: AlphaPlayerConfig,
    private val source: MediaPlayerSource
) : AlphaPlayer, DefaultLifecycleObserver {

    companion object {
        fun create(config: AlphaPlayerConfig, source: MediaPlayerSource): AlphaPlayerImpl =
            AlphaPlayerImpl(config, source).also { config.lifecycleOwner.lifecycle.addObserver(it) }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: AlphaPlayerListener? = null
    private var surface: View? = null
    private var released = false

    fun renderSource(): Any = source

    override fun setListener(listener: AlphaPlayerListener?) {
        this.listener = listener
    }

    override fun bindView(parent: ViewGroup) {
        // A plain View stands in for the GL view that AlphaPlayer renders video into, so nothing
        // is ever drawn on it.
        val view = surface ?: View(config.context).also { surface = it }
        if (view.parent !== parent) {
            (view.parent as? ViewGroup)?.removeView(view)
            parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun unbindView(parent: ViewGroup) {
        surface?.let { if (it.parent === parent) parent.removeView(it) }
    }

    override fun setResource(resource: AlphaResource) {
        if (released) return
        val orientation = config.context.resources.configuration.orientation
        val file = runCatching { File(resource.getPath(orientation)) }.getOrNull()
        val scale = resource.getScale(orientation) ?: ScaleType.ScaleToFill
        val ok = runCatching { resource.isValid() }.getOrDefault(false) && file != null && file.isFile
        handler.post {
            if (released) return@post
            if (!ok) {
                // An unplayable resource ends at once, so the caller's queue moves on.
                listener?.onVideoEnd()
                return@post
            }
            val view = surface
            // Reports the bound view's size, 0 by 0 before layout or when unbound, where
            // AlphaPlayer passes the decoded video's width and height.
            listener?.onVideoSizeChanged(view?.width ?: 0, view?.height ?: 0, scale)
            listener?.onVideoStart()
            // No decoder here: the video ends on the next message (looping resources too).
            handler.post { if (!released) listener?.onVideoEnd() }
        }
    }

    override fun release() {
        released = true
        handler.removeCallbacksAndMessages(null)
        source.release()
        config.lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }
}
