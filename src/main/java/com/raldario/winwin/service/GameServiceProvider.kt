/*
 * Opens a game screen from a URL: it asks GameApi for the game's start configuration inside a
 * coroutine and starts GameFullScreenActivity with each config the request delivers.
 */
package com.raldario.winwin.service

import api.GameApi
import com.raldario.base.helper.CoroutineLauncher
import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendRequest
import com.raldario.winwin.ui.game.GameFullScreenActivity

object GameServiceProvider {
    /**
     * Kotlin's default lazy is synchronized, so the Retrofit service is built once, on the first
     * openGame call.
     */
    private val serviceLazy = lazy { createService() }

    private fun createService(): GameApi {
        return RetrofitClient.createService(GameApi::class.java)
    }

    private val service: GameApi
        get() = serviceLazy.value

    fun openGame(url: String?) {
        CoroutineLauncher.launch {
            GameServiceProvider.service.getGameStartConfig(url).sendRequest(true) { configureRequest() }
        }
    }

    private fun ViewModelReqBuilder<GameConfigBean>.configureRequest() {
        onEach {
            GameFullScreenActivity.start(it)
        }
    }
}
