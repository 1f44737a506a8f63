/*
 * Sends the user's background-music enabled flag and volume to the profile repository as string
 * parameters, logging them on success when logging is enabled.
 */
package com.raldario.winwin.service

import android.util.Log
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.UserBgmConfigVO
import com.raldario.winwin.net.sendAnyRequestInScope
import kotlinx.coroutines.CoroutineScope

/**
 * 设置bgm上报
 */
internal fun CoroutineScope.report(vo: UserBgmConfigVO) {
    // Kotlin's nullable toString means a null field is sent as the text "null".
    val params = mapOf(
        "bgmEnabled" to vo.bgmEnabled.toString(),
        "bgmVolume" to vo.bgmVolume.toString()
    )
    sendAnyRequestInScope(
        RepositoryProvider.instance.getProfileRepository()
            .updateUserBgmConfig(params),
        false
    ) {
        onEach {
            if (AppLogUtils.isLogEnabled()) {
                Log.d(AppLogUtils.buildTag("UserBgmServiceProvider"), "上报成功 $params")
            }
        }
        // Errors are ignored.
        onError {  }
    }
}
