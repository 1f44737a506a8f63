/*
 * Downloads one background track and emits a player item with its name and local path.
 */
package com.raldario.winwin.service

import com.raldario.winwin.helper.DownHelper
import com.raldario.winwin.model.profile.UserBgmConfigVO
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal fun downBgm(vo: UserBgmConfigVO.BgmUrlVO) = DownHelper.downAppBGM(vo.playUrl ?: "",)
    .map {
        UserBgmServiceProvider.PlayerData.PlayerItem(vo.playName ?: "", it.path)
    }.catch {
    }
