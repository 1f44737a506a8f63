/*
 * Shows a ClaimCoinDialog for a coin count; the dialog's action lambda invokes the optional
 * callback and does nothing when it is null.
 */
package com.raldario.winwin.helper

import android.content.Context
import ui.coin.ClaimCoinDialog

object DialogLauncher {
    fun showDialog(context: Context, coins: Long, autoInit: Boolean = false, callback: (() -> Unit)? = null) =
        ClaimCoinDialog(context, coins, autoInit) { callback.invokeCallback() }.show()

    private fun (() -> Unit)?.invokeCallback() = this?.invoke()
}
