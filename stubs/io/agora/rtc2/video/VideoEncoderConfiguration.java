// Stand-in for Agora RTC SDK's VideoEncoderConfiguration (io.agora.rtc2.video): the encoder settings the code sets.
package io.agora.rtc2.video;

/**
 * Holds only the encoder settings and dimension presets the program uses, as plain public fields;
 * the SDK class has more presets and options.
 */
public class VideoEncoderConfiguration {
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions() { this(640, 360); }

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static final VideoDimensions VD_320x240 = new VideoDimensions(320, 240);
    public static final VideoDimensions VD_480x360 = new VideoDimensions(480, 360);
    public static final VideoDimensions VD_640x480 = new VideoDimensions(640, 480);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    public enum DEGRADATION_PREFERENCE {
        MAINTAIN_QUALITY(0), MAINTAIN_FRAMERATE(1), MAINTAIN_BALANCED(2);

        public final int value;

        DEGRADATION_PREFERENCE(int value) { this.value = value; }
    }

    public enum MIRROR_MODE_TYPE {
        MIRROR_MODE_AUTO(0), MIRROR_MODE_ENABLED(1), MIRROR_MODE_DISABLED(2);

        public final int value;

        MIRROR_MODE_TYPE(int value) { this.value = value; }
    }

    public VideoDimensions dimensions = new VideoDimensions();
    public int frameRate = 15;
    public int bitrate = 0;
    public int minBitrate = -1;
    public DEGRADATION_PREFERENCE degradationPrefer = DEGRADATION_PREFERENCE.MAINTAIN_QUALITY;
    public MIRROR_MODE_TYPE mirrorMode = MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;
}
