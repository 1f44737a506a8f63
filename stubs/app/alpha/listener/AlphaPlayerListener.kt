// Stand-in for ByteDance AlphaPlayer's player action callbacks (IPlayerAction), imported as alphalistener.AlphaPlayerListener.
package app.alpha.listener

import com.ss.ugc.android.alpha_player.model.ScaleType

interface AlphaPlayerListener {
    fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType)

    fun onVideoStart()

    fun onVideoEnd()
}
