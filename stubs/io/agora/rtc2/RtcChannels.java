// Stand-in for Agora's media servers (no such class in io.agora.rtc2): in-process channels that tell members who joins, leaves and speaks.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One member list per channel. Engines of this process join through RtcEngine; a server stand-in
 * may add remote users with {@link #userJoined}, {@link #userOffline} and {@link #setVolume}.
 */
public final class RtcChannels {
    static final class Member {
        final int uid;
        final IRtcEngineEventHandler handler; // null for a remote user injected by a server stand-in
        boolean broadcaster;
        int volume;

        Member(int uid, IRtcEngineEventHandler handler, boolean broadcaster) {
            this.uid = uid;
            this.handler = handler;
            this.broadcaster = broadcaster;
        }
    }

    private static final Map<String, LinkedHashMap<Integer, Member>> CHANNELS = new LinkedHashMap<>();
    private static final Random RANDOM = new Random();
    private static Handler mainHandler;

    private RtcChannels() { }

    static synchronized void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    private static LinkedHashMap<Integer, Member> members(String channelId) {
        LinkedHashMap<Integer, Member> m = CHANNELS.get(channelId);
        if (m == null) {
            m = new LinkedHashMap<>();
            CHANNELS.put(channelId, m);
        }
        return m;
    }

    /** Adds a local engine's member; uid 0 gets a free uid. Returns the uid used. */
    static synchronized int join(String channelId, int uid, IRtcEngineEventHandler handler, boolean broadcaster) {
        LinkedHashMap<Integer, Member> m = members(channelId);
        if (uid == 0) {
            do { uid = 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1); } while (m.containsKey(uid));
        }
        Member me = new Member(uid, handler, broadcaster);
        for (Member other : m.values()) {
            if (other.broadcaster && handler != null) notifyJoined(handler, other.uid);
        }
        m.put(uid, me);
        if (broadcaster) announceJoined(m, me);
        return uid;
    }

    static synchronized void leave(String channelId, int uid) {
        LinkedHashMap<Integer, Member> m = CHANNELS.get(channelId);
        if (m == null) return;
        Member me = m.remove(uid);
        if (me != null && me.broadcaster) announceOffline(m, uid, Constants.USER_OFFLINE_QUIT);
        if (m.isEmpty()) CHANNELS.remove(channelId);
    }

    static synchronized void setRole(String channelId, int uid, boolean broadcaster) {
        LinkedHashMap<Integer, Member> m = CHANNELS.get(channelId);
        Member me = m == null ? null : m.get(uid);
        if (me == null || me.broadcaster == broadcaster) return;
        me.broadcaster = broadcaster;
        if (broadcaster) announceJoined(m, me);
        else announceOffline(m, uid, 2 /* USER_OFFLINE_BECOME_AUDIENCE */);
    }

    /** Speakers of a channel with their volume, for the volume indication. */
    static synchronized List<IRtcEngineEventHandler.AudioVolumeInfo> speakers(String channelId, int localUid, int localVolume) {
        List<IRtcEngineEventHandler.AudioVolumeInfo> list = new ArrayList<>();
        LinkedHashMap<Integer, Member> m = CHANNELS.get(channelId);
        if (m == null) return list;
        for (Member member : m.values()) {
            if (!member.broadcaster) continue;
            if (member.uid == localUid) {
                // the SDK reports the local user as uid 0
                list.add(new IRtcEngineEventHandler.AudioVolumeInfo(0, localVolume, localVolume > 0 ? 1 : 0));
            } else if (member.volume > 0) {
                list.add(new IRtcEngineEventHandler.AudioVolumeInfo(member.uid, member.volume, 1));
            }
        }
        return list;
    }

    /** Server stand-in entry: a remote broadcaster joins channelId. */
    public static synchronized void userJoined(String channelId, int uid) {
        LinkedHashMap<Integer, Member> m = members(channelId);
        if (m.containsKey(uid)) return;
        Member remote = new Member(uid, null, true);
        m.put(uid, remote);
        announceJoined(m, remote);
    }

    /** Server stand-in entry: a remote user leaves channelId (reason as Constants.USER_OFFLINE_*). */
    public static synchronized void userOffline(String channelId, int uid, int reason) {
        LinkedHashMap<Integer, Member> m = CHANNELS.get(channelId);
        if (m == null || m.remove(uid) == null) return;
        announceOffline(m, uid, reason);
    }

    /** Server stand-in entry: a remote user's speaking volume (0-255). */
    public static synchronized void setVolume(String channelId, int uid, int volume) {
        LinkedHashMap<Integer, Member> m = CHANNELS.get(channelId);
        Member member = m == null ? null : m.get(uid);
        if (member != null) member.volume = Math.max(0, Math.min(255, volume));
    }

    /** Forgets every channel (for a fresh process state). */
    public static synchronized void reset() {
        CHANNELS.clear();
    }

    private static void announceJoined(Map<Integer, Member> m, Member who) {
        for (Member other : m.values()) {
            if (other != who && other.handler != null) notifyJoined(other.handler, who.uid);
        }
    }

    private static void announceOffline(Map<Integer, Member> m, int uid, int reason) {
        for (Member other : m.values()) {
            final IRtcEngineEventHandler h = other.handler;
            if (h != null) post(() -> h.onUserOffline(uid, reason));
        }
    }

    private static void notifyJoined(IRtcEngineEventHandler h, int uid) {
        post(() -> h.onUserJoined(uid, 0));
    }
}
