// Stand-in for TikTok open SDK's AuthResponse (com.tiktok.open.sdk.auth): the result read back from the redirect.
package com.tiktok.open.sdk.auth;

public class AuthResponse {
    private final String authCode;
    private final String state;
    private final String grantedPermissions;
    private final int errorCode;
    private final String errorMsg;

    public AuthResponse(String authCode, String state, String grantedPermissions, int errorCode, String errorMsg) {
        this.authCode = authCode;
        this.state = state;
        this.grantedPermissions = grantedPermissions;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getAuthCode() { return authCode; }
    public String getState() { return state; }
    public String getGrantedPermissions() { return grantedPermissions; }
    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public boolean isSuccess() { return errorCode == 0; }
}
