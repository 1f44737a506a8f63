/*
 * Immutable, Parcelable value holding a code, a client key and secret, a grant type, a redirect
 * URI and a code verifier.
 */
package com.raldario.winwin.ui.login.tiktok

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class TikTokBean(
    val code: String,
    val clientKey: String,
    val clientSecret: String,
    val grantType: String,
    val redirectUri: String,
    val codeVerifier: String,
) : Parcelable
