/*
 * Loads player data for the current config and passes each value, which may be null, to the
 * provider; errors are dropped.
 */
package com.raldario.winwin.service

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun start() {
    val vo = UserBgmServiceProvider.currentConfig()
    loadPlayerData(vo).onEach {
        UserBgmServiceProvider.applyPlayer(vo,it)
    }.catch { }.collect()
}
