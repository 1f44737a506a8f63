// Stand-in for NetEase HTProtect's HTPCallback (com.netease.htprotect): the init result callback.
package com.netease.htprotect;

public interface HTPCallback {
    void onReceive(int code, String msg);
}
