/*
 * Resolves a country code by asking the telephony service, trying the SIM country first, then the
 * network country, then the default locale's region.
 */
package com.raldario.base.utils

import android.content.Context
import android.telephony.TelephonyManager

import com.blankj.utilcode.util.Utils

import java.util.Locale

object CountryUtils {

    // 通过运营商获取当前用户所在国家的国家码
    fun getCountryCode(): String {
        val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return when {
            !telephonyManager.simCountryIso.isNullOrEmpty() -> telephonyManager.simCountryIso
            !telephonyManager.networkCountryIso.isNullOrEmpty() -> telephonyManager.networkCountryIso
            else -> {
                val locale = Locale.getDefault()
                // Lowercased with the root locale, so the result does not change with the device
                // language.
                locale.country.lowercase(Locale.ROOT)
            }
        }
    }
}
