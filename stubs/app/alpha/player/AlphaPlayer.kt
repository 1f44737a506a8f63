// Stand-in for ByteDance AlphaPlayer's IPlayerController, imported as alphaplayer.AlphaPlayer.
package app.alpha.player

import android.view.ViewGroup
import app.alpha.config.AlphaResource
import app.alpha.listener.AlphaPlayerListener

interface AlphaPlayer {
    fun setListener(listener: AlphaPlayerListener?)

    fun bindView(parent: ViewGroup)

    fun unbindView(parent: ViewGroup)

    fun setResource(resource: AlphaResource)

    fun release()
}
