/*
 * Gives page script in a WebView one call that returns app bootstrap data as a JSON string built
 * by GsonExt. The data holds the signed-in user id and token, the app language, the country code,
 * the app version name and a device id. The page can reach it once the object is registered with
 * addJavascriptInterface.
 */
package com.raldario.winwin.ui.web

import android.os.Parcelable
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.GsonExt
import com.raldario.base.helper.LocaleHelper
import com.raldario.base.utils.CountryUtils
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.parcelize.Parcelize

/**
 * Exposes app bootstrap config to H5 pages.
 */
class WebViewBridgeAppConfig {
    @JavascriptInterface
    fun getAppConfig(): String = GsonExt.toJson(
        H5AppConfig(
            userId = ProfileServiceProvider.getUserId() ?: "",
            token = ProfileServiceProvider.getUserToken() ?: "",
            languageCode = LocaleHelper.getAppLanguageCode(Utils.getApp()),
            country = CountryUtils.getCountryCode(),
            appVis = AppUtils.getAppVersionName(),
            deviceNo = DeviceUtils.getUniqueDeviceId()
        )
    )

    @Keep
    @Parcelize
    data class H5AppConfig(
        val userId: String,
        val token: String,
        val languageCode: String,
        val country: String,
        val appVis: String,
        val deviceNo: String
    ) : Parcelable
}
