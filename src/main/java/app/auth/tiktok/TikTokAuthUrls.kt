/*
 * Builds the browser URL that starts a TikTok authorization and turns the redirect URI that comes
 * back into a TikTokAuthResponse. buildAuthUrl combines fixed query parameters, a hash of the
 * package name, the signing certificate from PackageChecker and the fields of the AuthRequest.
 * parseAuthResponse decides success only by whether a code parameter is present.
 */
package app.auth.tiktok

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.auth.response.TikTokAuthResponse
import app.auth.signature.PackageChecker
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import java.security.MessageDigest

object TikTokAuthUrls {

    const val PLATFORM = "android"

    fun buildAuthUrl(
        context: Context,
        authRequest: AuthRequest,
        packageName: String,
    ): String {
        // app_identity is the SHA-256 of the package name's UTF-8 bytes, written as 64 lowercase
        // hex characters, two per byte by %02x.
        val uriBuilder = Uri.Builder()
            .scheme("https")
            .authority("www.tiktok.com")
            .path("/v2/auth/authorize")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("sdk_name", "tiktok_sdk_auth")
            .appendQueryParameter("device_platform", PLATFORM)
            .appendQueryParameter(
                "app_identity",
                MessageDigest
                    .getInstance("SHA-256")
                    .digest(packageName.toByteArray())
                    .joinToString("") { "%02x".format(it) },
            )
            .appendQueryParameter(
                "certificate",
                PackageChecker.getCertificate(context, packageName),
            )
            .apply {
                appendQueryParameter("redirect_uri", authRequest.redirectUri)
                appendQueryParameter("client_key", authRequest.clientKey)
                // When state or language is null, the parameter is left out entirely rather than
                // sent empty.
                authRequest.state?.let { state ->
                    appendQueryParameter("state", state)
                }
                appendQueryParameter("scope", authRequest.scope)
                // Under PKCE only the challenge goes into this URL; the verifier stays in
                // authRequest and is sent later, at the token exchange.
                val codeChallenge = PKCEUtils.generateCodeChallenge(authRequest.codeVerifier)
                appendQueryParameter("code_challenge", codeChallenge)
                authRequest.language?.let { lang ->
                    appendQueryParameter("lang", lang)
                }
            }

        return uriBuilder.build().toString()
    }

    fun parseAuthResponse(
        uri: Uri,
        extras: Bundle? = null,
    ): TikTokAuthResponse {
        val code = uri.getQueryParameter("code")

        return when {
            // A code parameter counts as success even if it is empty; missing scopes become an
            // empty string and the error code is 0.
            code != null -> TikTokAuthResponse(
                code,
                uri.getQueryParameter("state"),
                uri.getQueryParameter("scopes") ?: "",
                0,
                null,
            )

            else -> {
                val errCode = uri.getQueryParameter("errCode")
                val error = uri.getQueryParameter("error")
                val errorDescription =
                    uri.getQueryParameter("error_description")
                // The error code comes from errCode: absent becomes -2, non-numeric such as abc
                // becomes -1, and 10 stays 10.
                TikTokAuthResponse(
                    "",
                    null,
                    "",
                    if (errCode == null) -2 else (errCode.toIntOrNull() ?: -1),
                    uri.getQueryParameter("error"),
                    extras,
                    error,
                    errorDescription,
                )
            }
        }
    }
}
