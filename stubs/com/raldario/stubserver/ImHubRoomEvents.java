// Stand-in for the app server's IM push (not available): publishes room events and one-to-one messages through the in-process V2TIM hub stand-in.
package com.raldario.stubserver;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each event goes out as a custom message {"data": "{\"type\":code,\"time\":ms,\"ext\":json}"}, the
 * form ImMessageRepository parses; code is LiveRoomEventType's code (or type) for the event's name, looked
 * up by name so that this file does not fix the codes itself. Events the app's type does not name
 * are dropped and logged.
 */
final class ImHubRoomEvents implements RoomEvents {
    private static final String EVENT_TYPE = "com.raldario.winwin.ui.room.base.model.LiveRoomEventType";

    @Override
    public void publish(String roomId, String event, Object ext) {
        byte[] data = payload(event, ext);
        if (data == null) return;
        V2TIMManager hub = V2TIMManager.getInstance();
        hub.injectMessage("admin", "room_" + roomId, null, V2TIMManager.getMessageManager().createCustomMessage(data));
    }

    @Override
    public void dismissed(String roomId, String byUserId) {
        V2TIMManager.getInstance().injectGroupDismissed("room_" + roomId, byUserId);
    }

    @Override
    public void c2c(String fromUserId, String toUserId, Object payload) {
        byte[] data = StubServer.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getInstance().injectMessage("user_" + fromUserId, null, "user_" + toUserId, V2TIMManager.getMessageManager().createCustomMessage(data));
    }

    private static byte[] payload(String event, Object ext) {
        Integer code = code(event);
        if (code == null) {
            System.err.println("stub server: LiveRoomEventType has no " + event + "; event not sent");
            return null;
        }
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("type", code);
        inner.put("time", System.currentTimeMillis());
        inner.put("ext", StubServer.GSON.toJson(ext));
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put("data", StubServer.GSON.toJson(inner));
        return StubServer.GSON.toJson(outer).getBytes(StandardCharsets.UTF_8);
    }

    private static Integer code(String event) {
        try {
            Class<?> type = Class.forName(EVENT_TYPE);
            for (Object constant : type.getEnumConstants()) {
                if (!((Enum<?>) constant).name().equals(event)) continue;
                try {
                    return ((Number) type.getMethod("getCode").invoke(constant)).intValue();
                } catch (NoSuchMethodException e) {
                    return ((Number) type.getMethod("getType").invoke(constant)).intValue();
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.err.println("stub server: " + e);
        }
        return null;
    }
}
