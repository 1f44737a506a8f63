// Stand-in for Agora RTC SDK's RtcEngine (io.agora.rtc2; a device): keeps channel, role, mute and uid state and fires the event handler's callbacks.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RtcEngine {
    private static RtcEngineEx instance;

    protected final RtcEngineConfig config;
    protected final IRtcEngineEventHandler handler;

    // main channel
    protected String channelId;
    protected int localUid;
    protected boolean joined;
    private long joinedAt;
    protected int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    protected int channelProfile;
    protected int audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY;
    protected boolean publishMicrophoneTrack = true;
    protected boolean publishCameraTrack = true;
    protected boolean autoSubscribeAudio = true;
    protected boolean autoSubscribeVideo = true;

    // local media
    protected boolean localAudioEnabled = true;
    protected boolean localVideoEnabled;
    protected boolean localAudioMuted;
    protected boolean localVideoMuted;
    protected boolean previewing;
    protected boolean speakerphone = true;
    protected int playbackSignalVolume = 100;
    protected int recordingSignalVolume = 100;
    protected VideoCanvas localCanvas;
    protected VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration();
    protected CameraCapturerConfiguration cameraConfiguration;
    protected boolean frontCamera = true;

    // remote media
    protected final Set<Integer> mutedRemoteAudio = new HashSet<>();
    protected final Set<Integer> mutedRemoteVideo = new HashSet<>();
    protected boolean allRemoteAudioMuted;
    protected boolean allRemoteVideoMuted;
    protected final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager();
    private int volumeInterval;
    private final Handler volumeHandler = new Handler(Looper.getMainLooper());
    private final Runnable volumeTick = new Runnable() {
        @Override public void run() {
            if (!joined || volumeInterval <= 0) return;
            // No microphone here: the local user is silent; remote volumes come from RtcChannels.
            List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = RtcChannels.speakers(channelId, localUid, 0);
            int total = 0;
            for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                boolean muted = info.uid != 0 && (allRemoteAudioMuted || mutedRemoteAudio.contains(info.uid));
                if (muted) info.volume = 0;
                total = Math.max(total, info.volume);
            }
            if (handler != null) {
                handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), total);
            }
            volumeHandler.postDelayed(this, volumeInterval);
        }
    };

    protected RtcEngine(RtcEngineConfig config) {
        this.config = config;
        this.handler = config.mEventHandler;
        this.channelProfile = config.mChannelProfile;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) throw new IllegalArgumentException("RtcEngineConfig needs a context");
        if (config.mAppId == null || config.mAppId.isEmpty()) throw new IllegalArgumentException("RtcEngineConfig needs an app id");
        if (instance == null) instance = new RtcEngineEx(config);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    void release() {
        if (joined) leaveChannel();
        volumeHandler.removeCallbacks(volumeTick);
    }

    protected void fire(Runnable r) {
        if (handler != null) RtcChannels.post(r);
    }

    // ---- channel ----

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        // The token is never checked here, while Agora's engine uses it to authenticate the join;
        // joining only registers the uid in the in-process RtcChannels.
        if (channelId == null || channelId.isEmpty() || uid < 0) return Constants.ERR_INVALID_ARGUMENT;
        if (joined) return Constants.ERR_REFUSED;
        applyOptions(options);
        this.channelId = channelId;
        this.localUid = RtcChannels.join(channelId, uid, handler, isBroadcaster());
        this.joined = true;
        this.joinedAt = System.currentTimeMillis();
        final String ch = channelId;
        final int assigned = localUid;
        fire(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0);
            handler.onJoinChannelSuccess(ch, assigned, 0);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        if (volumeInterval > 0) volumeHandler.postDelayed(volumeTick, volumeInterval);
        return Constants.ERR_OK;
    }

    public int leaveChannel() {
        if (!joined) return Constants.ERR_OK;
        RtcChannels.leave(channelId, localUid);
        joined = false;
        volumeHandler.removeCallbacks(volumeTick);
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        channelId = null;
        localUid = 0;
        mutedRemoteAudio.clear();
        mutedRemoteVideo.clear();
        remoteCanvases.clear();
        fire(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return Constants.ERR_OK;
    }

    /**
     * Only ever connected or disconnected here; Agora's engine can also report connecting,
     * reconnecting and failed states.
     */
    public int getConnectionState() {
        return joined ? Constants.CONNECTION_STATE_CONNECTED : Constants.CONNECTION_STATE_DISCONNECTED;
    }

    /**
     * Always unknown here, whereas Agora reports the device's current network type.
     */
    public int getNetworkType() {
        return Constants.NETWORK_TYPE_UNKNOWN;
    }

    public int setChannelProfile(int profile) {
        if (joined) return Constants.ERR_REFUSED;
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    public int setClientRole(int role) {
        ClientRoleOptions options = new ClientRoleOptions();
        options.audienceLatencyLevel = audienceLatencyLevel;
        return setClientRole(role, options);
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        final int old = clientRole;
        clientRole = role;
        if (options != null) audienceLatencyLevel = options.audienceLatencyLevel;
        if (joined && old != role) {
            RtcChannels.setRole(channelId, localUid, isBroadcaster());
            final ClientRoleOptions o = options;
            fire(() -> handler.onClientRoleChanged(old, role, o));
        }
        return Constants.ERR_OK;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options == null) return Constants.ERR_INVALID_ARGUMENT;
        Integer role = options.clientRoleType;
        options.clientRoleType = null;
        applyOptions(options);
        options.clientRoleType = role;
        if (role != null) return setClientRole(role);
        return Constants.ERR_OK;
    }

    protected void applyOptions(ChannelMediaOptions o) {
        if (o == null) return;
        if (o.publishCameraTrack != null) publishCameraTrack = o.publishCameraTrack;
        if (o.publishMicrophoneTrack != null) publishMicrophoneTrack = o.publishMicrophoneTrack;
        if (o.autoSubscribeAudio != null) autoSubscribeAudio = o.autoSubscribeAudio;
        if (o.autoSubscribeVideo != null) autoSubscribeVideo = o.autoSubscribeVideo;
        if (o.audienceLatencyLevel != null) audienceLatencyLevel = o.audienceLatencyLevel;
        if (o.channelProfile != null && !joined) channelProfile = o.channelProfile;
        if (o.clientRoleType != null) clientRole = o.clientRoleType;
    }

    protected boolean isBroadcaster() {
        return clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    // ---- local audio / video ----

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        final int state = enabled ? 1 : 0; // LOCAL_AUDIO_STREAM_STATE_RECORDING / STOPPED
        fire(() -> handler.onLocalAudioStateChanged(state, 0));
        return Constants.ERR_OK;
    }

    /**
     * Like the mute methods beside it, only records the flag; no audio or video is captured or
     * sent, unlike Agora's engine.
     */
    public int enableLocalVideo(boolean enabled) { localVideoEnabled = enabled; return Constants.ERR_OK; }
    public int muteLocalAudioStream(boolean muted) { localAudioMuted = muted; return Constants.ERR_OK; }
    public int muteLocalVideoStream(boolean muted) { localVideoMuted = muted; return Constants.ERR_OK; }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return Constants.ERR_OK;
    }

    /**
     * Only sets a flag: no camera opens and nothing is drawn in the local canvas, whereas Agora
     * starts capture and renders the preview there.
     */
    public int startPreview() {
        previewing = true;
        return Constants.ERR_OK;
    }

    public int stopPreview() {
        previewing = false;
        return Constants.ERR_OK;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return Constants.ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        if (configuration == null) return Constants.ERR_INVALID_ARGUMENT;
        encoderConfiguration = configuration;
        return Constants.ERR_OK;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration configuration) {
        cameraConfiguration = configuration;
        if (configuration != null && configuration.cameraDirection != null) {
            frontCamera = configuration.cameraDirection == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        }
        return Constants.ERR_OK;
    }

    public int setEnableSpeakerphone(boolean enabled) { speakerphone = enabled; return Constants.ERR_OK; }
    public boolean isSpeakerphoneEnabled() { return speakerphone; }

    /**
     * The level is range-checked and kept but changes no sound, since this engine plays no audio.
     */
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return Constants.ERR_INVALID_ARGUMENT;
        playbackSignalVolume = volume;
        return Constants.ERR_OK;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return Constants.ERR_INVALID_ARGUMENT;
        recordingSignalVolume = volume;
        return Constants.ERR_OK;
    }

    /**
     * smooth and reportVad are ignored, while Agora uses them to damp the reported volume and to
     * turn on local voice activity detection.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeHandler.removeCallbacks(volumeTick);
        volumeInterval = interval <= 0 ? 0 : Math.max(interval, 10);
        if (joined && volumeInterval > 0) volumeHandler.postDelayed(volumeTick, volumeInterval);
        return Constants.ERR_OK;
    }

    public IAudioEffectManager getAudioEffectManager() { return audioEffectManager; }

    // ---- remote audio / video ----

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid);
        return Constants.ERR_OK;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) mutedRemoteVideo.add(uid); else mutedRemoteVideo.remove(uid);
        return Constants.ERR_OK;
    }

    public int muteAllRemoteAudioStreams(boolean muted) { allRemoteAudioMuted = muted; return Constants.ERR_OK; }
    public int muteAllRemoteVideoStreams(boolean muted) { allRemoteVideoMuted = muted; return Constants.ERR_OK; }

    /**
     * Keeps the canvas but renders no remote video into its view, unlike Agora's engine.
     */
    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return Constants.ERR_INVALID_ARGUMENT;
        if (canvas.view == null) remoteCanvases.remove(canvas.uid); else remoteCanvases.put(canvas.uid, canvas);
        return Constants.ERR_OK;
    }
}
