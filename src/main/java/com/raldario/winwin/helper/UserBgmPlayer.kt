/*
 * Plays the tracks that playerData hands out, one at a time, through a single lazily created
 * MediaPlayer. An integer state guards every call. Each track is prepared asynchronously, and
 * onPrepared starts it only when autoPlay is set. Each completion either counts a loop or moves to
 * the next track. A missing next track sets COMPLETED, while errors and release set RELEASED,
 * after which calls no longer drive the player.
 */
package com.raldario.winwin.helper

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.raldario.base.ext.isLogEnabled
import com.raldario.base.ext.logTag
import com.raldario.winwin.service.UserBgmServiceProvider

class UserBgmPlayer(private val playerData: UserBgmServiceProvider.PlayerData) {
    @Volatile private var state = STATE_NONE

    private var autoPlay = false

    private val mediaPlayer by lazy {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build()
            )
            setOnPreparedListener(::onPrepared)
            setOnCompletionListener(::onCompletion)
            setOnErrorListener(::onError)
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        if (isLogEnabled()) {
            Log.d(logTag("UserBgmServiceProvider"), "OnPrepared autoPlay=$autoPlay")
        }
        // Only a track waiting in INITIALIZED advances; a callback arriving in any other state,
        // such as after release, is dropped.
        if (state != STATE_INITIALIZED) return
        state = STATE_PREPARED
        if (autoPlay) start()
    }

    private fun onCompletion(player: MediaPlayer) {
        if (isLogEnabled()) {
            Log.d(logTag("UserBgmServiceProvider"), "OnCompletion")
        }
        if (player.isLooping) playerData.addCount()
        else playNext()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        if (isLogEnabled()) {
            Log.e(logTag("UserBgmServiceProvider"), "OnError what=($what) ext=($extra)")
        }
        release()
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true
    }

    fun release() {
        // Makes release idempotent; runCatching keeps any failure in pause, stop or release from
        // escaping.
        if (state == STATE_RELEASED) return
        state = STATE_RELEASED
        runCatching {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        }
    }

    fun play(autoPlay: Boolean, volume: Int) {
        // Only the first call on an instance plays, because state never returns to NONE.
        if (state != STATE_NONE) return
        this.autoPlay = autoPlay
        playNext()
        // Runs after playNext because setVolume ignores NONE; with no track at all, state is
        // already COMPLETED and the volume is still applied.
        setVolume(volume)
    }

    fun playNext() {
        if (state >= STATE_COMPLETED) return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        val playData = playerData.next()
        if (playData == null) {
            state = STATE_COMPLETED
            return
        }
        if (isLogEnabled()) {
            Log.d(logTag("UserBgmServiceProvider"), "开始播放 ${playData.playUrl}")
        }
        state = STATE_INITIALIZED
        mediaPlayer.isLooping = playerData.isLoop()
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(playData.playUrl)
            mediaPlayer.prepareAsync()
        } catch (e: Throwable) {
            if (isLogEnabled()) {
                Log.e(logTag("UserBgmServiceProvider"), "playNext error  ${e.message}")
            }
            if (isLogEnabled()) {
                ToastUtils.showShort("UserBgmPlayer playNext error  ${e.message}")
            }
            release()
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        // start and pause both store the new flag. Turning autoPlay off while a track is still
        // preparing keeps onPrepared from starting it.
        if (this.autoPlay == autoPlay) return
        if (autoPlay) start() else pause()
    }

    fun setVolume(volume: Int) {
        if (state <= STATE_NONE || state == STATE_RELEASED) return
        // The volume is clamped to 0..100 and then scaled: 35 gives 0.35, 150 gives 1.0 and -5
        // gives 0.0.
        val calVolume = volume.coerceAtLeast(0).coerceAtMost(100) * 1f / 100
        if (isLogEnabled()) {
            Log.d(logTag("UserBgmServiceProvider"), "setVolume($calVolume)")
        }
        mediaPlayer.setVolume(calVolume, calVolume)
    }

    // 开始播放
    fun start() {
        // Set even before preparation, so onPrepared starts the track once it is ready.
        autoPlay = true
        if (state == STATE_PREPARED) {
            mediaPlayer.start()
            if (isLogEnabled()) {
                Log.d(logTag("UserBgmServiceProvider"), "start")
            }
            state = STATE_STARTED
        }
    }

    // 暂停播放
    fun pause() {
        autoPlay = false
        // COMPLETED and RELEASED leave the player alone; in earlier states only a playing player
        // is paused.
        if (state > STATE_STARTED) return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            if (isLogEnabled()) {
                Log.d(logTag("UserBgmServiceProvider"), "pause")
            }
        }
        // Going back to PREPARED lets a later start resume the same track.
        if (state == STATE_STARTED) state = STATE_PREPARED
    }

    /**
     * The numeric order matters, because playNext, pause and setVolume compare states with < and
     * >.
     */
    companion object {
        private const val STATE_NONE = 0         // 未初始化
        private const val STATE_INITIALIZED = 1  // 已初始化
        private const val STATE_PREPARED = 2     // 准备完毕，准备就绪
        private const val STATE_STARTED = 3      // 已启动播放
        private const val STATE_COMPLETED = 4    // 播放完毕
        private const val STATE_RELEASED = 5     // 已释放
    }
}
