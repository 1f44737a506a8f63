// Stand-in for ByteDance AlphaPlayer's DefaultSystemPlayer, named MediaPlayerSource by the code: owns the MediaPlayer whose volume the code sets.
package com.ss.ugc.android.alpha_player.player

import android.media.MediaPlayer

class MediaPlayerSource {
    private var player: MediaPlayer? = null

    fun mediaPlayer(): MediaPlayer? {
        if (player == null) player = runCatching { MediaPlayer() }.getOrNull()
        return player
    }

    fun release() {
        player?.release()
        player = null
    }
}
