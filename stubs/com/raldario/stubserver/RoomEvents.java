// Stand-in for the app server's IM push (not available): what the server does in a room, handed to an IM hub as the room's group messages.
package com.raldario.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * event is the LiveRoomEventType constant's name (e.g. ROOM_SEND_GIFT_MSG); ext is the payload
 * the app parses for it. The IM group of a room is "room_" + roomId.
 */
public interface RoomEvents {
    void publish(String roomId, String event, Object ext);

    /** The room's group is dismissed (room ended); the app turns that into LIVE_ROOM_ENDED. */
    void dismissed(String roomId, String byUserId);

    /** A custom one-to-one message (payload's JSON) that the server sends for fromUserId to toUserId; their IM ids are "user_" + userId. */
    void c2c(String fromUserId, String toUserId, Object payload);

    /** Keeps the events for a run with no app in the process (the server started alone). */
    RoomEvents NONE = new Recorder();

    final class Recorder implements RoomEvents {
        public final List<String> log = new ArrayList<>();

        @Override public synchronized void publish(String roomId, String event, Object ext) { log.add("room_" + roomId + " " + event); }

        @Override public synchronized void dismissed(String roomId, String byUserId) { log.add("room_" + roomId + " dismissed"); }

        @Override public synchronized void c2c(String fromUserId, String toUserId, Object payload) { log.add("user_" + fromUserId + " to user_" + toUserId + " " + payload); }
    }
}
