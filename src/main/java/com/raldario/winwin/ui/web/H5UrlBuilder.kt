/*
 * Builds the address an H5 page is loaded from. It turns the route into an absolute URL, then
 * appends the app language code, the app version name and the screen's largest side. Unless
 * skipHeight is set, it also appends the status bar height as a fraction of that side. When app
 * logging is enabled, the finished URL is logged.
 */
package com.raldario.winwin.ui.web

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.BarUtils
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.helper.LocaleHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 组装 H5 页面地址，统一拼接语言、版本和屏幕参数。
 */
object H5UrlBuilder {
    fun buildUrl(url: String, skipHeight: Boolean): String {
        val builder = StringBuilder()
        builder.append(WebRoutes.toAbsoluteUrl(url))
        // The separator is chosen by checking the url as passed in, not the string returned by
        // WebRoutes.toAbsoluteUrl.
        if (!url.contains("?")) {
            builder.append("?")
        } else {
            builder.append("&")
        }
        builder.append("languageCode=${LocaleHelper.getAppLanguageCode(Utils.getApp())}")
        builder.append("&appVis=${AppUtils.getAppVersionName()}")
        builder.append("&screenHeight=${AutoSizeHelper.getScreenMaxSide()}")
        if (!skipHeight) {
            // Example: a 63 px status bar on a 2340 px max side gives 0.026923…, which "#.###"
            // with US symbols writes as "0.027". The US symbols keep a dot as the decimal
            // separator whatever the device locale is.
            builder.append(
                "&height=${
                    DecimalFormat("#.###", DecimalFormatSymbols(Locale.US)).format(
                        BarUtils.getStatusBarHeight()
                            .toFloat() / AutoSizeHelper.getScreenMaxSide()
                    )
                }"
            )
        }
        val finalUrl = builder.toString()
        if (AppLogUtils.isEnabled()) {
            Log.d(AppLogUtils.tagOf("H5 url"), finalUrl)
        }
        return finalUrl
    }
}
