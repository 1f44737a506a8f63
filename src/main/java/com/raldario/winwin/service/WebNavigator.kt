/*
 * Opens the app's web pages as full screens, as dialogs or in an external browser. Most entry
 * points build a relative path with query parameters and pass it to openWebPage. openWebPage picks
 * the portrait or landscape web screen from a display mode of 1 or 0, unless the URL itself asks
 * for a direction. The policy and user-level entries choose both the path and the mode from the
 * given context's current orientation. The recharge entries query existing purchases before
 * showing the payment page or dialog.
 */
package com.raldario.winwin.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.raldario.base.ext.isPortrait
import com.raldario.winwin.ui.pay.GooglePayManager
import com.raldario.winwin.ui.web.WebPayDialogFragment
import com.raldario.winwin.ui.web.WebViewActivity
import com.raldario.winwin.ui.web.WebViewDialog
import com.raldario.winwin.ui.web.WebViewPortActivity

object WebNavigator {

    const val EXTRA_DISPLAY_MODE = "displayMode"
    const val EXTRA_URL = "extra_url"

    /**
     * 打开守护充值弹窗
     */
    fun openGuardTopUpDialog(uid: String?, manager: FragmentManager) {
        // This page is shown as a dialog on the given fragment manager, not as a separate screen.
        showWebDialog("/guard/topup?guardId=$uid", manager)
    }

    /**
     * 打开数据中心
     */
    fun openDataCenter() {
        // Always opens in portrait mode (1).
        openWebPage("/data-center/port", 1)
    }

    /**
     * 打开守护历史
     */
    fun openGuardHistory(uid: String?) {
        openWebPage("/guard/his?guardId=$uid", 1)
    }

    /**
     * 打开勋章墙页面
     */
    fun openMedalWall(uid: String?) {
        openWebPage("/medal-wall?uid=$uid", 1)
    }

    /**
     * 打开隐私政策
     */
    fun openPrivacyPolicy(context: Context) {
        // 1 为竖屏，0 为横屏
        val displayMode = if (context.isPortrait()) {
            1
        } else {
            0
        }
        // Portrait uses the /port path variant; for example, a portrait context gives
        // /policy/port?type=privacy with mode 1.
        val url = if (displayMode == 1) {
            "/policy/port?type=privacy"
        } else {
            "/policy?type=privacy"
        }
        openWebPage(url, displayMode)
    }

    /**
     * 打开注册协议
     */
    fun openRegisterPolicy(context: Context) {
        // 1 为竖屏，0 为横屏
        val displayMode = if (context.isPortrait()) {
            1
        } else {
            0
        }
        val url = if (displayMode == 1) {
            "/policy/port?type=register"
        } else {
            "/policy?type=register"
        }
        openWebPage(url, displayMode)
    }

    /**
     * 进入用户等级页面
     */
    fun openUserLevel(context: Context) {
        if (context.isPortrait()) {
            openWebPage("/user-level/port", 1)
        } else {
            // No mode is passed, so the default 0 applies and the landscape screen opens.
            openWebPage("/user-level")
        }
    }

    /**
     * 进入礼物墙
     */
    fun openGiftWall(userId: String) {
        openWebPage("/gift-wall?uid=$userId", 1)
    }

    /**
     * 进入身份认证页面
     */
    fun openIdentityAuthentication(userId: String) {
        openWebPage("/identity-authentication?uid=$userId", 1)
    }

    /**
     * 在外部浏览器打开页面
     */
    fun openInBrowser(url: String?) {
        // A null URL returns without doing anything.
        url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ActivityUtils.startActivity(intent)
    }

    /**
     * 打开房间排行榜
     */
    fun openRoomRanking() = openWebPage("/room/ranking")

    /**
     * 打开充值页面
     */
    fun openRecharge() {
        // Existing purchases are queried first, then the recharge page opens.
        GooglePayManager.queryExistingPurchases()
        openWebPage("/recharge")
    }

    /**
     * 打开充值弹窗页面
     */
    fun openPayDialog() {
        GooglePayManager.queryExistingPurchases()
        WebPayDialogFragment.showDialog()
    }

    /**
     * 打开 Web 页面，displayMode 为 1 时竖屏，否则横屏
     */
    fun openWebPage(url: String?, displayMode: Int? = 0) {
        url ?: return
        // 如果URL中包含direction=port，强制使用竖屏；包含direction=land，强制使用横屏
        val mode = if (url.contains("direction=port", true)) {
            // The check for direction=port ignores case and runs before the direction=land check,
            // so a URL containing both opens in portrait. For example, /x?direction=PORT gives 1
            // whatever displayMode is.
            1
        } else if (url.contains("direction=land", true)) {
            0
        } else {
            // With no direction in the URL, the caller's mode is used, and it may be null.
            displayMode
        }
        // Only a mode of exactly 1 selects the portrait screen; 0, null or any other value goes to
        // the landscape screen.
        if (mode == 1) {
            val bundle = Bundle().apply {
                putString(EXTRA_URL, url)
                putInt(EXTRA_DISPLAY_MODE, mode)
            }
            ActivityUtils.startActivity(bundle, WebViewPortActivity::class.java)
        } else {
            val bundle = Bundle().apply {
                putString(EXTRA_URL, url)
                // A null mode is stored as 0; any other value that is not 1, such as 2, is stored
                // as it is.
                putInt(EXTRA_DISPLAY_MODE, mode ?: 0)
            }
            ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
        }
    }

    /**
     * 以弹窗形式打开 Web 页面
     */
    fun showWebDialog(
        url: String?,
        fm: FragmentManager?,
        cancelable: Boolean = true,
        tag: String = "WebViewDialogFragment"
    ) {
        url ?: return
        // A null fm is passed on to the dialog helper unchanged.
        WebViewDialog.show(url, fm, cancelable, tag)
    }
}
