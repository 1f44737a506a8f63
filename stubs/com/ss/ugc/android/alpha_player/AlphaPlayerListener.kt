// Stand-in for ByteDance AlphaPlayer's player action callbacks (IPlayerAction), named AlphaPlayerListener by the code.
package com.ss.ugc.android.alpha_player

import com.ss.ugc.android.alpha_player.model.ScaleType

interface AlphaPlayerListener {
    fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType)

    fun onVideoStart()

    fun onVideoEnd()
}
