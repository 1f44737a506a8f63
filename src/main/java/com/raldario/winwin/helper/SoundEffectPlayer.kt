/*
 * Keeps one shared SoundPool, built on first use with at most five simultaneous streams, plus a
 * map from raw resource ids to the pool's sound ids. playSound only finds sounds that loadSounds
 * has added, and release frees the pool and empties the map.
 */
package com.raldario.winwin.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes

object SoundEffectPlayer {
    private val soundPool by lazy {
        val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attributes).build()
    }

    private val soundIds = mutableMapOf<Int, Int>()

    fun loadSounds(context: Context, @RawRes vararg resIds: Int): SoundEffectPlayer {
        resIds.forEach { resId -> if(!soundIds.containsKey(resId)) soundIds[resId] = soundPool.load(context.applicationContext, resId, 1) }
        return this
    }

    fun playSound(@RawRes resId: Int, volume: Float = 1.0f): SoundEffectPlayer {
        // Ids that were never loaded are silently ignored; playback uses equal left and right
        // volume, priority 1, no loop and normal rate.
        soundIds[resId]?.let { soundId -> soundPool.play(soundId, volume, volume, 1, 0, 1.0f) }
        return this
    }

    fun release() {
        soundPool.release()
        soundIds.clear()
    }
}
