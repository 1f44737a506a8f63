// Stand-in for NetEase HTProtect's AntiCheatResult (com.netease.htprotect.result): a token request's code and token.
package com.netease.htprotect.result;

public class AntiCheatResult {
    public static final int OK = 200;
    public static final int NOT_INIT = -201;

    public final int code;
    public final String token;

    public AntiCheatResult(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
