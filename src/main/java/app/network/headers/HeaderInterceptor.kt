/*
 * Adds a common set of headers to each OkHttp request: fixed device values from defaultHeaders,
 * plus language, bearer token and AppsFlyer ID read anew on every call. defaultHeaders is filled
 * once when the interceptor is constructed, which forces the lazy country lookup at that point.
 * intercept copies it into a fresh map per request, so per-request entries never land in the
 * shared map.
 */
package app.network.headers

import android.content.Context
import android.telephony.TelephonyManager
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.raldario.base.helper.LocaleHelper
import com.raldario.winwin.service.ProfileServiceProvider
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response
import java.util.HashMap
import java.util.Locale

class HeaderInterceptor : Interceptor {

    // 懒加载国家信息，确保只计算一次
    val countryLazy: Lazy<String> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // 优先检查SIM卡信息
        detectCountry()
    }

    /**
     * Falls back from SIM country to network country to the default locale's country, and only
     * that last value is lowercased here.
     */
    fun detectCountry(): String {
        val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        return if (!telephonyManager.simCountryIso.isNullOrEmpty()) {
            telephonyManager.simCountryIso
        } else if (!telephonyManager.networkCountryIso.isNullOrEmpty()) {
            telephonyManager.networkCountryIso
        } else {
            // 作为最后的备选方案
            Locale.getDefault().country.lowercase()
        }
    }

    var defaultHeaders: HashMap<String, String> = hashMapOf(
        "client-type" to "Android",
        "device-no" to DeviceUtils.getUniqueDeviceId(),
        "version" to AppUtils.getAppVersionName(),
        "Accept-Country" to getCountry2(),
        "isEmulator" to if (DeviceUtils.isEmulator()) "1" else "0"
    )

    // 使用懒加载的国家信息
    fun getCountry2(): String {
        return countryLazy.value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newBuilder = chain.request().newBuilder()
        val map: HashMap<String, String> = HashMap<String, String>(defaultHeaders)
        map["Accept-Language"] = LocaleHelper.getAppLanguageCode(Utils.getApp())
        map["Authorization"] = "Bearer ${ProfileServiceProvider.getUserToken()}"
        val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(Utils.getApp())
        // A null AppsFlyer ID is sent as an empty value rather than dropped.
        map["flyer-id"] = appsFlyerUID ?: ""
        // headers() replaces every header already on the request, so headers set earlier in the
        // chain survive only if they are in this map.
        return chain.proceed(newBuilder.headers(map.toHeaders()).build())
    }
}
