// Stand-in for Agora RTC SDK's IRtcEngineEventHandler (io.agora.rtc2): the callbacks the code overrides, all no-ops by default.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = Constants.CLIENT_ROLE_BROADCASTER;
        public static final int CLIENT_ROLE_AUDIENCE = Constants.CLIENT_ROLE_AUDIENCE;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public double voicePitch;

        public AudioVolumeInfo() { }

        public AudioVolumeInfo(int uid, int volume, int vad) {
            this.uid = uid;
            this.volume = volume;
            this.vad = vad;
        }
    }

    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }
    public void onLeaveChannel(RtcStats stats) { }
    public void onUserJoined(int uid, int elapsed) { }
    public void onUserOffline(int uid, int reason) { }
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }
    public void onError(int err) { }
    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) { }
    public void onLocalAudioStateChanged(int state, int error) { }
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) { }
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) { }
    public void onConnectionStateChanged(int state, int reason) { }
}
