// Stand-in for ByteDance AlphaPlayer's DefaultSystemPlayer, imported as alphasource.MediaPlayerSource: owns the MediaPlayer whose volume the code sets.
package app.alpha.source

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
