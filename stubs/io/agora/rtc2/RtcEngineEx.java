// Stand-in for Agora RTC SDK's RtcEngineEx (io.agora.rtc2; a device): adds the extra-connection (multi-channel) calls.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Imitates the SDK's multi-channel calls through the in-process RtcChannels registry; its mute and
 * remote-video calls only record uids and canvases per connection, whereas the real SDK stops
 * receiving those streams and renders video into the canvas.
 */
public class RtcEngineEx extends RtcEngine {
    private static final class Ex {
        final IRtcEngineEventHandler handler;
        final Set<Integer> mutedAudio = new HashSet<>();
        final Set<Integer> mutedVideo = new HashSet<>();
        final Map<Integer, VideoCanvas> canvases = new HashMap<>();

        Ex(IRtcEngineEventHandler handler) { this.handler = handler; }
    }

    private final Map<RtcConnection, Ex> connections = new HashMap<>();

    RtcEngineEx(RtcEngineConfig config) {
        super(config);
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (connections.containsKey(connection)) return Constants.ERR_REFUSED;
        boolean broadcaster = options != null && options.clientRoleType != null
                && options.clientRoleType == Constants.CLIENT_ROLE_BROADCASTER;
        connection.localUid = RtcChannels.join(connection.channelId, connection.localUid, eventHandler, broadcaster);
        connections.put(connection, new Ex(eventHandler));
        final String ch = connection.channelId;
        final int uid = connection.localUid;
        if (eventHandler != null) RtcChannels.post(() -> eventHandler.onJoinChannelSuccess(ch, uid, 0));
        return Constants.ERR_OK;
    }

    public int leaveChannelEx(RtcConnection connection) {
        Ex ex = connection == null ? null : connections.remove(connection);
        if (ex == null) return Constants.ERR_NOT_IN_CHANNEL;
        RtcChannels.leave(connection.channelId, connection.localUid);
        if (ex.handler != null) {
            final IRtcEngineEventHandler h = ex.handler;
            // The leave callback gets an empty RtcStats rather than the session statistics the
            // real SDK reports.
            RtcChannels.post(() -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return Constants.ERR_OK;
    }

    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        Ex ex = connection == null ? null : connections.get(connection);
        if (ex == null) return Constants.ERR_NOT_IN_CHANNEL;
        if (muted) ex.mutedAudio.add(uid); else ex.mutedAudio.remove(uid);
        return Constants.ERR_OK;
    }

    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        Ex ex = connection == null ? null : connections.get(connection);
        if (ex == null) return Constants.ERR_NOT_IN_CHANNEL;
        if (muted) ex.mutedVideo.add(uid); else ex.mutedVideo.remove(uid);
        return Constants.ERR_OK;
    }

    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        Ex ex = connection == null ? null : connections.get(connection);
        if (ex == null || canvas == null) return Constants.ERR_INVALID_ARGUMENT;
        if (canvas.view == null) ex.canvases.remove(canvas.uid); else ex.canvases.put(canvas.uid, canvas);
        return Constants.ERR_OK;
    }

    @Override
    void release() {
        for (RtcConnection c : new HashSet<>(connections.keySet())) leaveChannelEx(c);
        super.release();
    }
}
