// Stand-in for TikTok open SDK's AuthApi (com.tiktok.open.sdk.auth; a sign-in service): authorize is refused (no TikTok here); a redirect intent is still parsed.
package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AuthApi {
    public enum AuthMethod { ChromeTab, TikTokApp }

    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    /** Returns false: neither the TikTok app nor a browser sign-in is available here. */
    public boolean authorize(AuthRequest request, AuthMethod authMethod) {
        return false;
    }

    /** Reads a redirect to redirectUrl; null when the intent is no such redirect. */
    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUrl) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || redirectUrl == null || !uri.toString().startsWith(redirectUrl)) return null;
        String code = uri.getQueryParameter("code");
        if (code != null) {
            String scopes = uri.getQueryParameter("scopes");
            return new AuthResponse(code, uri.getQueryParameter("state"), scopes == null ? "" : scopes, 0, null);
        }
        String errCode = uri.getQueryParameter("errCode");
        int err;
        try {
            err = errCode == null ? -2 : Integer.parseInt(errCode);
        } catch (NumberFormatException e) {
            err = -1;
        }
        return new AuthResponse("", uri.getQueryParameter("state"), "", err, uri.getQueryParameter("error"));
    }
}
