/*
 * Immutable, Parcelable value holding an access token, a refresh token, their expiry values, a
 * scope, a token type and an open id.
 */
package com.raldario.winwin.ui.login.tiktok

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class TikTokAccessToken(
    val access_token: String,
    val expires_in: Long,
    val open_id: String,
    val refresh_expires_in: Long,
    val refresh_token: String,
    val scope: String,
    val token_type: String,
) : Parcelable
