// Stand-in for ByteDance AlphaPlayer's IPlayerController, imported by the code as AlphaPlayer.
package com.ss.ugc.android.alpha_player.controller

import android.view.ViewGroup
import app.alpha.config.AlphaResource
import com.ss.ugc.android.alpha_player.AlphaPlayerListener

interface AlphaPlayer {
    fun setListener(listener: AlphaPlayerListener?)

    fun bindView(parent: ViewGroup)

    fun unbindView(parent: ViewGroup)

    fun setResource(resource: AlphaResource)

    fun release()
}
