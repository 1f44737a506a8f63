/*
 * Carries the current dialing code and the country list, both nullable, parcelable between Android
 * components.
 */
package com.raldario.winwin.model.login

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LoginCountryCodeBean(
    val currentCode: String?,//当前国际区号
    val countryList: List<LoginCountryCodeListBean>?
) : Parcelable
