// Stand-in for the Agora beauty API over the ByteDance effect SDK (com.raldario.faceunity.beauty; a renderer): the engine interface the code calls.
package com.raldario.faceunity.beauty

import android.app.Application
import com.dorratro.labcv.core.effect.EffectManager
import io.agora.rtc2.RtcEngine

enum class CaptureMode { Agora, Custom }

data class BeautyStats(val minCostMs: Long, val maxCostMs: Long, val averageCostMs: Long)

data class BeautyEngineCallbacks(
    /** Runs when the effect engine has (re)started and the effects should be applied again. */
    val onResetStart: () -> Unit = {}
)

data class BeautyEngineConfig(
    val application: Application,
    val rtcEngine: RtcEngine,
    val effectManager: EffectManager,
    val callbacks: BeautyEngineCallbacks = BeautyEngineCallbacks(),
    val screenCaptureMode: CaptureMode = CaptureMode.Agora,
    val debugMode: Boolean = false
)

interface BeautyEngine {
    /** Returns 0 when the engine and its effect SDK started, an error code otherwise. */
    fun initialize(config: BeautyEngineConfig): Int

    /** Runs block on the engine's thread. */
    fun runOnEngine(block: () -> Unit)

    /** Runs block once initialize has been called (at once if it has). */
    fun runWhenReady(block: () -> Unit)

    fun setMirror(mirror: Boolean)

    fun isMirror(): Boolean

    val mirrorApplied: Boolean

    fun setMirrorApplied(applied: Boolean)
}

object BeautyEngineFactory {
    fun create(): BeautyEngine = ByteDanceBeautyEngine()
}
