// Stand-in for NetEase HTProtect's HTProtectConfig (com.netease.htprotect).
package com.netease.htprotect;

public class HTProtectConfig {
    private int serverType;

    public void setServerType(int serverType) { this.serverType = serverType; }

    public int getServerType() { return serverType; }
}
