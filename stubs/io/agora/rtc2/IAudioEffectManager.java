// Stand-in for Agora RTC SDK's IAudioEffectManager (io.agora.rtc2): keeps which effects play; no audio device here.
package io.agora.rtc2;

import java.util.HashMap;
import java.util.Map;

public class IAudioEffectManager {
    private final Map<Integer, String> playing = new HashMap<>();

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan,
                          double gain, boolean publish) {
        if (filePath == null || filePath.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        playing.put(soundId, filePath);
        return Constants.ERR_OK;
    }

    public int stopEffect(int soundId) {
        return playing.remove(soundId) != null ? Constants.ERR_OK : Constants.ERR_INVALID_ARGUMENT;
    }
}
