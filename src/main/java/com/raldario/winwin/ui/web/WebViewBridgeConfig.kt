/*
 * Receives messages that page JavaScript posts through postMessage, parses each as a JSON object
 * with a "type" string and usually a "param" string holding nested JSON, then dispatches on that
 * type to login, payment, navigation, sharing, dialogs and app services. Some actions answer the
 * page: results go back through evaluateJavascript calls on window functions, posted to the
 * WebView's thread because interface methods run on a WebView background thread. Network-backed
 * actions run in coroutines, either app-wide or tied to the WebView's view lifecycle. The
 * page-closing and product-selection cases go to the JsBridgeListener given at construction.
 */
package com.raldario.winwin.ui.web

import android.content.ActivityNotFoundException
import android.content.res.Configuration
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.isDebugLogEnabled
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.base.ext.logDebug
import com.raldario.base.ext.logError
import com.raldario.base.ext.tagOf
import com.raldario.base.helper.launchInAppScope
import com.raldario.base.utils.showDialog
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.helper.DialogLauncher
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.service.GameServiceProvider
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.main.widgit.vip.VipUpgradeAnimDialogFragment
import com.raldario.winwin.ui.pay.GooglePayManager
import com.raldario.winwin.utils.InviteLinkGenerator
import com.raldario.winwin.utils.ShareUtils
import com.netease.htprotect.HTProtect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 *@description 配置Android与JS交互
 */
class WebViewBridgeConfig(
    private val webView: WebView, private val listener: JsBridgeListener
) {
    /**
     * These strings are matched against the message's "type" field; both callback and closeWebView
     * lead to the same close action.
     */
    private val callbackType = "callback"  //通用回调 关闭web
    private val closeWebViewType = "closeWebView" //JS主动调用 关闭web
    private val logoutType = "logout"               //登出
    private val payAndType = "payAnd"               //支付 option:selectedInfo.id
    private val toRechargePageType = "toRechargePage"       //跳转到充值页面
    private val jumpToGameType = "jumpToGame"   //跳转游戏 option:游戏id
    private val openExternalLinkType = "openExternalLink"   //跳转外部链接 option:{url}
    private val openLinkType = "openLink"   //打开链接 option:{url,displayMode}
    private val jumpToChatType = "jumpToChat"   //跳转聊天 option:userId
    private val getSignType = "getSign" //JS主动调用 获取签名
    private val clearSignType = "clearSign" //JS主动调用 清除签名
    private val jumpUserHomepageType = "jumpUserHomepage" //跳转用户详情页 option:userId
    private val joinLiveRoomType = "joinLiveRoom"//跳转直播间 option:roomId
    private val showClaimCoinAnimType = "showClaimCoinAnim" //展示领取金币动画 option:金币数
    private val jumpToSystemMessageType = "jumpToSystemMessage" //跳转系统消息
    private val getInviteLinkType = "getInviteLink" //调用生成邀请码链接
    private val shareLinkType = "shareLink"
    private val vipUpgradeAnimType = "vipUpgradeAnim"
    private val openDailyBonusType = "openDailyBonus" //每日签到  1. 获取机审token 2.获取签到详情
    private val taskAcquisitionCallbackType = "taskAcquisitionCallback"//任务领取状态
    private val queryGoodsPriceType = "queryGoodsPrice"//查询商品价格

    @JavascriptInterface
    fun postMessage(jsonBody: String?) {

        if (isDebugLogEnabled()) {
            Log.d(tagOf("xxx"), "postMessage :$jsonBody")
        }
        // A null body does nothing. A malformed body or a missing "type" makes JSONObject or
        // getString throw, and the catch at the end absorbs it.
        jsonBody?.let {
            try {
                logDebug(it)
                val jsonObject = JSONObject(it)
                val type = jsonObject.getString("type")
                // A type matching none of the constants falls through every branch, so unknown
                // messages are ignored without a reply.
                when (type) {
                    closeWebViewType, callbackType -> {
                        listener.onCloseWebView()
                    }

                    logoutType -> {
                        LoginServiceProvider.logout()
                    }

                    payAndType -> {
                        // "param" is a JSON string whose "selectedInfo" is itself a JSON string,
                        // so it is parsed twice. For example, param
                        // {"selectedInfo":"{\"id\":\"p1\"}"} yields productId p1.
                        val selectedInfo =
                            JSONObject(jsonObject.getString("param")).getString("selectedInfo")
                        val productId = JSONObject(selectedInfo).getString("id")
                        listener.onPayAndSelected(productId)
                    }

                    openDailyBonusType -> {
                        launchInAppScope {
                            // The HTProtect token is fetched on Dispatchers.IO and then passed to
                            // the check-in detail request. A null detail skips the rewards screen.
                            val token = withContext(Dispatchers.IO) {
                                HTProtect.getToken().token
                            }
                            val result =
                                RepositoryProvider.instance.profileRepository.getDailyCheckInDetail(
                                    token
                                )
                            sendRequestInScope(this, result) {
                                onEach {
                                    if (it == null) return@onEach
                                    ProfileServiceProvider.startTodayRewards(
                                        Utils.getApp(),
                                        it
                                    )
                                }
                            }
                        }
                    }

                    vipUpgradeAnimType -> {
                        val param = JSONObject(jsonObject.getString("param"))
                        // A missing vipLevel becomes 0. The dialog is shown only when fromLevel
                        // maps the level to something other than NONE.
                        val vipLevel = param.optInt("vipLevel", 0)
                        val isFirstCharge = param.optBoolean("isFirstCharge", false)
                        val type = UserVipLevelHelper.UserVipLevelType.fromLevel(vipLevel)
                        if (type != UserVipLevelHelper.UserVipLevelType.NONE) {
                            VipUpgradeAnimDialogFragment.newInstance(vipLevel, isFirstCharge)
                                .showDialog()
                        }
                    }

                    toRechargePageType -> {
                        WebNavigator.openRecharge()
                    }

                    jumpToGameType -> {
                        // gameId is read with getString, so a missing key throws and ends in the
                        // outer catch. The optString reads elsewhere instead pass an empty string
                        // on.
                        val gameId = JSONObject(jsonObject.getString("param")).getString("gameId")
                        GameServiceProvider.openGame(gameId)
                    }

                    openExternalLinkType -> {
                        val link = JSONObject(jsonObject.getString("param")).getString("url")
                        // Only ActivityNotFoundException, raised when no app handles the VIEW
                        // intent, is caught here. Other failures reach the outer catch.
                        try {
                            val uri = Uri.parse(link)
                            ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            logError("ActivityNotFoundException:${e.message}")
                        }
                    }

                    openLinkType -> {
                        JSONObject(jsonObject.getString("param")).let {
                            val url = it.optString("url")
                            // When displayMode is absent, optInt supplies 0 and the page opens
                            // with that mode.
                            val displayMode = it.optInt("displayMode")
                            WebNavigator.openWebPage(url, displayMode)
                        }
                    }

                    jumpToChatType -> {
                        val userId =
                            JSONObject(jsonObject.getString("param")).optString("userId")
                        // isPortrait reflects the WebView's orientation at the moment the message
                        // arrives, not a stored setting.
                        IMServiceProvider.openChatActivity(
                            userId = userId,
                            isPortrait = webView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        )
                    }

                    getSignType -> {
                        // The key request runs in the WebView's view lifecycle scope. On success,
                        // window.watchSign receives a JSON string with singPrivateKey and
                        // timestamp inside single quotes. On error, it receives null, so the page
                        // always gets one of the two answers.
                        webView.launchInViewLifecycle {
                            sendRequestInScope(this, ApiSignManager.getUserPrivateKey()) {
                                onEach {
                                    val map = mapOf(
                                        "singPrivateKey" to it.singPrivateKey,
                                        "timestamp" to it.getTimestamp()
                                    )
                                    // Posting moves evaluateJavascript onto the WebView's thread,
                                    // since the result callback is not guaranteed to run there.
                                    webView.post {
                                        webView.evaluateJavascript(
                                            "window.watchSign('${
                                                GsonExt.toJson(
                                                    map
                                                )
                                            }')", null
                                        )
                                    }
                                }
                                onError {
                                    webView.post {
                                        webView.evaluateJavascript("window.watchSign(null)", null)
                                    }
                                }
                            }
                        }
                    }

                    clearSignType -> {
                        // The page gets no reply for clearSign; a later getSign goes through
                        // ApiSignManager.getUserPrivateKey again.
                        ApiSignManager.clearCache()
                    }

                    jumpUserHomepageType -> {
                        val userId = JSONObject(jsonObject.getString("param")).optString("userId")
                        // A missing userId becomes an empty string, which is still passed to
                        // lockUser inside the WebView lifecycle scope.
                        webView.launchInViewLifecycle {
                            ProfileServiceProvider.lockUser(
                                webView.context, userId
                            )
                        }
                    }

                    joinLiveRoomType -> {
                        // As with userId above, an absent roomId becomes an empty string.
                        val roomId = JSONObject(jsonObject.getString("param")).optString("roomId")
                        webView.launchInViewLifecycle {
                            LiveServiceProvider.joinLiveRoom(roomId)
                        }
                    }

                    showClaimCoinAnimType -> {
                        val coinBalance =
                            JSONObject(jsonObject.getString("param")).optLong("coinBalance", 0)
                        webView.post {
                            showClaimCoinAnim(coinBalance)
                        }
                    }

                    jumpToSystemMessageType -> {
                        ProfileServiceProvider.startNotificationCenter(
                            webView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        )
                    }

                    getInviteLinkType -> {
                        launchInAppScope {
                            val result =
                                RepositoryProvider.instance.profileRepository.getInvitationCode()
                            // The invitation code is requested in the app-wide scope, so the
                            // request is not tied to this WebView's lifecycle.
                            sendRequestInScope(this, result, true) {
                                onEach {
                                    if (it == null) return@onEach
                                    InviteLinkGenerator.generateInviteLink(
                                        Utils.getApp(),
                                        ProfileServiceProvider.getUserId() ?: "",
                                        it.inviteCode,
                                        { link ->
                                            onInviteLinkReceived(link)
                                        }
                                    ) { error ->
                                        onInviteLinkError(error)
                                    }
                                }
                            }
                        }
                    }

                    shareLinkType -> {
                        val json = JSONObject(jsonObject.getString("param"))
                        val link = json.optString("link", "")
                        val param = json.optString("type", "")
                        // The share type comes from the param's "type" field, and the link
                        // defaults to an empty string. The when expression has one branch for each
                        // ShareType constant listed.
                        val shareType = ShareUtils.ShareType.fromValue(param)
                        when (shareType) {
                            ShareUtils.ShareType.LINK -> {
                                // The LINK type shares nothing outward; it only copies the link to
                                // the clipboard under the label "share_link".
                                ClipboardUtils.copyText("share_link", link)
                            }
                            ShareUtils.ShareType.FACE_BOOK -> {
                                // Each social share builds a fresh ShareUtils instance and hands
                                // it the same link.
                                ShareUtils().facebook(link)
                            }
                            ShareUtils.ShareType.TWITTER -> {
                                ShareUtils().twitter(link)
                            }
                            ShareUtils.ShareType.TELEGRAM -> {
                                ShareUtils().telegram(link)
                            }
                            ShareUtils.ShareType.WHATS_APP -> {
                                ShareUtils().whatsApp(link)
                            }
                            ShareUtils.ShareType.INSTAGRAM -> {
                                ShareUtils().instagram(link)
                            }
                        }
                    }

                    taskAcquisitionCallbackType -> {
                        // An absent status reads as false, which turns the task feature off
                        // through setEnabled.
                        val param = JSONObject(jsonObject.getString("param")).optBoolean("status")
                        ProfileServiceProvider.setEnabled(enabled = param)
                    }

                    queryGoodsPriceType -> {
                        // The loaded price list is handed to onGoodsPricesLoaded, which relays it
                        // to the page.
                        GooglePayManager.getRechargeProducts {
                            onGoodsPricesLoaded(it)
                        }
                    }
                }
            } catch (e: Exception) {
                // Every parse or dispatch exception ends here and is only logged at debug level. A
                // failed message therefore produces no reply to the page.
                logDebug(e.toString())
            }
        }
    }

    /**
     * When DialogLauncher runs the completion lambda, the page is told the animation ended, with
     * the same balance it sent.
     */
    private fun showClaimCoinAnim(coinBalance: Long) {
        DialogLauncher.showDialog(webView.context, coinBalance) {
            notifyClaimCoinAnimEnd(coinBalance)
        }
    }

    private fun notifyClaimCoinAnimEnd(coinBalance: Long) {
        // The balance is inserted as a bare number. For example, 500 produces
        // javascript:showClaimCoinAnimEnd(500).
        webView.evaluateJavascript("javascript:showClaimCoinAnimEnd($coinBalance)",null)
    }

    private fun onGoodsPricesLoaded(allPrices: List<*>) {
        // Posting ensures the script call runs on the WebView's thread, whatever thread delivers
        // the price list.
        webView.post {
            callJs_returnGoodsInfo(allPrices)
        }
    }

    private fun callJs_returnGoodsInfo(allPrices: List<*>) {
        // The list is serialized with GsonExt and wrapped in single quotes, so returnGoodsInfo
        // receives a string that the page must parse as JSON.
        webView.evaluateJavascript(
            "window.WebviewMethodExecutor.returnGoodsInfo('${
                GsonExt.toJson(
                    allPrices
                )
            }')", null
        )
    }

    private fun onInviteLinkReceived(link: String) {
        // The link is posted to the WebView's thread before the script call, like the other
        // replies to the page.
        webView.post {
            callJs_onGetInviteLink(link)
        }
    }

    private fun callJs_onGetInviteLink(link: String) {
        // JSONObject.quote wraps the link in double quotes and escapes quotes and backslashes, so
        // onGetInviteLink receives it as a JavaScript string literal.
        webView.evaluateJavascript(
            "window.WebviewMethodExecutor.onGetInviteLink(${
                JSONObject.quote(
                    link
                )
            })", null
        )
    }

    private fun onInviteLinkError(error: String) {

    }
}
