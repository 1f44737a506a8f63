/*
 * Checks whether a user is logged in by looking for a stored user token. Logging out signs out of
 * IM, clears the user session and then opens the login screen. The login screen is always started
 * with a clear-task extra and a display-mode extra taken from the saved orientation preference.
 */
package com.raldario.winwin.service

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.ui.login.LoginActivity

object LoginServiceProvider {

    const val EXTRA_CLEAR_TASK = "activity_clear_task"

    /**
     * 是否已登录
     */
    fun isLoggedIn(): Boolean {
        // A null token and an empty token both count as logged out.
        return !ProfileServiceProvider.getUserToken().isNullOrEmpty()
    }

    /**
     * 退出登录
     */
    fun logout() {
        IMServiceProvider.logout()
        ProfileServiceProvider.clearUserSession()
        // No context is passed here, so the login screen opens through the plain start path,
        // without the zero-animation options.
        startLoginActivity()
    }

    /**
     * 启动登录页，可选传 [context] 以使用自定义过渡动画。
     */
    fun startLoginActivity(context: Context? = null) {
        // 1 为竖屏，0 为横屏
        val displayMode = if (ProfileServiceProvider.resolveOrientationType() == AppOrientationManager.AppOrientationType.PORTRAIT) {
            1
        } else {
            // Any orientation other than PORTRAIT, such as landscape, gives 0.
            0
        }
        // Without a context, the application context is used to build the intent.
        val intent = Intent(context ?: Utils.getApp(), LoginActivity::class.java).apply {
            putExtra(EXTRA_CLEAR_TASK, true)
            putExtra("displayMode", displayMode)
        }
        if (context == null) {
            ActivityUtils.startActivity(intent)
        } else {
            // Resource id 0 for both the enter and exit animations means no transition animation
            // plays.
            val options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
            ActivityUtils.startActivity(intent, options.toBundle())
        }
    }
}
