package vibration

import com.blankj.utilcode.util.VibrateUtils

/**
 * Short haptic feedback for requests (sending a gift, a lucky-gift win, an effect's pattern).
 */
object RequestThrottle {

    /** One vibration of [millis] milliseconds. */
    fun throttle(millis: Long) = VibrateUtils.vibrate(millis)

    /** Plays [pattern] (off/on durations in ms) once, without repeating. */
    fun throttle(pattern: LongArray) = VibrateUtils.vibrate(pattern, -1)

    fun submit(pattern: LongArray) = throttle(pattern)
}
