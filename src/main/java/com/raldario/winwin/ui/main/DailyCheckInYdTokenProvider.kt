/*
 * Supplies the token string from HTProtect.getToken() each time it is invoked, as a suspending
 * function of a coroutine scope.
 */
package com.raldario.winwin.ui.main

import com.netease.htprotect.HTProtect
import kotlinx.coroutines.CoroutineScope

internal class DailyCheckInYdTokenProvider : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        return HTProtect.getToken().token
    }
}
