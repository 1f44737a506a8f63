// Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore): an in-process event bus keyed by (key, subKey).
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUICore {
    private static final Map<String, List<ITUINotification>> EVENTS = new HashMap<>();

    private static String key(String key, String subKey) { return key + "\u0000" + subKey; }

    public static synchronized void registerEvent(String key, String subKey, ITUINotification notification) {
        if (key == null || subKey == null || notification == null) return;
        List<ITUINotification> list = EVENTS.get(key(key, subKey));
        if (list == null) {
            list = new ArrayList<>();
            EVENTS.put(key(key, subKey), list);
        }
        if (!list.contains(notification)) list.add(notification);
    }

    public static synchronized void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = EVENTS.get(key(key, subKey));
        if (list != null) list.remove(notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> copy;
        synchronized (TUICore.class) {
            List<ITUINotification> list = EVENTS.get(key(key, subKey));
            copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (ITUINotification n : copy) n.onNotifyEvent(key, subKey, param);
    }
}
