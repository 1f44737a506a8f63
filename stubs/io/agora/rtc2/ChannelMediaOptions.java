// Stand-in for Agora RTC SDK's ChannelMediaOptions (io.agora.rtc2): null fields leave the engine's setting unchanged.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
    public Integer channelProfile;
}
