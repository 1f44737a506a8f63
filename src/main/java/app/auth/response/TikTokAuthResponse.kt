package app.auth.response

import android.os.Bundle

/**
 * What a TikTok authorisation redirect answered: a code on success (errorCode 0), else an error
 * code with the error texts the redirect carried.
 */
data class TikTokAuthResponse(
    val authCode: String,
    val state: String?,
    val grantedPermissions: String,
    val errorCode: Int,
    val errorMsg: String?,
    val extras: Bundle? = null,
    val authError: String? = null,
    val authErrorDescription: String? = null,
)
