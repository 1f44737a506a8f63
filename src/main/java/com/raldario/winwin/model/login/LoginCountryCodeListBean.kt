/*
 * One country entry with its dialing code, abbreviation and name; every field is required and
 * non-null.
 */
package com.raldario.winwin.model.login

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LoginCountryCodeListBean(
    val countryCode: String,//国际区号
    val countryAbbr: String,//国家名缩写
    val countryName: String//国家名

) : Parcelable
