// Stand-in for Agora RTC SDK's CameraCapturerConfiguration (io.agora.rtc2.video).
package io.agora.rtc2.video;

/**
 * Keeps only the camera direction, unlike the SDK's fuller class.
 */
public class CameraCapturerConfiguration {
    public enum CAMERA_DIRECTION {
        CAMERA_REAR(0), CAMERA_FRONT(1);

        public final int value;

        CAMERA_DIRECTION(int value) { this.value = value; }
    }

    public CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAMERA_DIRECTION cameraDirection) {
        this.cameraDirection = cameraDirection;
    }
}
