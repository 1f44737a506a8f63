package com.raldario.winwin.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.raldario.base.ext.logError

object AppShopHelper {
    fun buildGooglePlayUrl(pkgName: String? = null): String =
        "https://play.google.com/store/apps/details?id=${pkgName ?: Utils.getApp().packageName}"

    fun buildMarketUrl(pkgName: String? = null): String =
        "market://details?id=${pkgName ?: Utils.getApp().packageName}"

    fun launchStoreUri(context: Context, uriString: String, packageName: String? = null) {
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).apply {
                    // Needed because callers such as openCurrentAppStore pass the application
                    // context, and starting an activity from a non-activity context without this
                    // flag throws.
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The intent is pinned to packageName only when AppUtils.isAppInstalled accepts it;
                    // otherwise any handler of the URI may open it.
                    if (!packageName.isNullOrBlank() && AppUtils.isAppInstalled(packageName)) {
                        setPackage(packageName)
                    }
                }
            )
        }.onFailure { throwable ->
            throwable.printStackTrace()
            // Failures never propagate to the caller; a throwable with no message is only printed,
            // not logged.
            throwable.message?.let { message -> logError(message, "AppShopHelper") }
        }
    }

    fun openAppStore(context: Context, webUrl: String?) = launchStoreUri(
        context = context,
        uriString = if (webUrl.isNullOrBlank()) buildMarketUrl() else webUrl,
        packageName = "com.android.vending"
    )

    // 当前app的商店地址
    fun openCurrentAppStore() = Utils.getApp().let { app -> openAppStore(app, buildGooglePlayUrl()) }
}
