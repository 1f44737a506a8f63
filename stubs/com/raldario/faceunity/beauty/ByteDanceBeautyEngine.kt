// Stand-in for the Agora beauty API's ByteDance implementation (com.raldario.faceunity.beauty; a renderer): an engine thread and mirror state; the effect SDK starts only with a licence, which is refused.
package com.raldario.faceunity.beauty

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ByteDanceBeautyEngine : BeautyEngine {
    private val engineThread: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "BeautyEngine").apply { isDaemon = true }
    }
    private var config: BeautyEngineConfig? = null
    private val waiting = mutableListOf<() -> Unit>()
    private var mirror = false

    override var mirrorApplied: Boolean = false
        private set

    override fun initialize(config: BeautyEngineConfig): Int {
        val pending: List<() -> Unit>
        synchronized(this) {
            this.config = config
            pending = waiting.toList()
            waiting.clear()
        }
        pending.forEach { it() }
        val result = config.effectManager.init()
        // Effects are applied again only when the effect SDK really started.
        if (config.effectManager.isInitialized()) runOnEngine { config.callbacks.onResetStart() }
        return result
    }

    override fun runOnEngine(block: () -> Unit) {
        engineThread.execute(block)
    }

    override fun runWhenReady(block: () -> Unit) {
        synchronized(this) {
            if (config == null) {
                waiting += block
                return
            }
        }
        block()
    }

    override fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    override fun isMirror(): Boolean = mirror

    override fun setMirrorApplied(applied: Boolean) {
        mirrorApplied = applied
    }
}
