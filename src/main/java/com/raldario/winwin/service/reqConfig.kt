/*
 * Fetches the user's background-music config from the profile repository and hands each result to
 * the provider.
 */
package com.raldario.winwin.service

import android.util.Log
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.sendRequestInScope
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.reqConfig() {
    sendRequestInScope(
        RepositoryProvider.instance.getProfileRepository()
            .getUserBgmConfig()
    ) {
        onEach { newVo ->
            UserBgmServiceProvider.applyConfig(newVo)
            UserBgmServiceProvider.refresh()
        }
        catchFlow {
            if (AppLogUtils.isLogEnabled()) {
                Log.e(AppLogUtils.buildTag("UserBgmServiceProvider"), "loadConfig error ${it.message}")
            }
            // Refresh still runs after a failed fetch, following the optional error log.
            UserBgmServiceProvider.refresh()
        }
    }
}
