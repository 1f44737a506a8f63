// Stand-in for Tencent TUICore's ITUINotification (com.tencent.qcloud.tuicore.interfaces): an event receiver.
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
