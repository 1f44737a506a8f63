/*
 * Emits null if the config is unusable or nothing downloads, otherwise the downloaded tracks with
 * their play count.
 */
package com.raldario.winwin.service

import com.raldario.winwin.model.profile.UserBgmConfigVO
import kotlinx.coroutines.flow.flow

internal fun loadPlayerData(vo: UserBgmConfigVO) = flow<UserBgmServiceProvider.PlayerData?> {
    val playCount = vo.playCount
    val playUrl = vo.playUrl
    // A playCount of -1 is allowed; -2 or lower yields null.
    if (playCount == null || playCount < -1|| playUrl.isNullOrEmpty()){
        emit(null)
        return@flow
    }
    val playerList=UserBgmServiceProvider.downAllBgm(playUrl)
    if (playerList.isEmpty()){
        emit(null)
        return@flow
    }
    emit(UserBgmServiceProvider.PlayerData(playerList.toMutableList(),playCount))
}
