/*
 * Groups per-frame cost samples into time windows of windowMillis. When a sample arrives after the
 * window has elapsed, it posts the finished window's min, peak and integer average to the main
 * thread, then starts a new window. reset() clears all state and drops any posts not yet
 * delivered.
 */
package video.render

import android.os.Handler
import android.os.Looper
import com.raldario.faceunity.beauty.BeautyStats
import kotlin.math.max
import kotlin.math.min

class StatsCollector(
    private val windowMillis: Long,
    private val onStatsChanged: (BeautyStats) -> Unit
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastEmitTime = 0L
    private var samples = mutableListOf<Long>()
    private var peakValue = 0L
    private var minValue = Long.MAX_VALUE

    fun addSample(costMillis: Long) {
        val now = System.currentTimeMillis()
        // The first sample after construction or reset only starts the window and emits nothing.
        if (lastEmitTime == 0L) {
            lastEmitTime = now
        } else if (now - lastEmitTime >= windowMillis) {
            lastEmitTime = now
            // Integer division; samples 10, 12 and 15 give 37 / 3 = 12. The list is non-empty here
            // because every earlier call added a sample.
            val currentAverage = samples.sum() / samples.size
            // Capture the window's values before they are reset below
            val currentMin = minValue
            val currentPeak = peakValue
            mainHandler.post { onStatsChanged(BeautyStats(currentMin, currentPeak, currentAverage)) }
            samples.clear()
            peakValue = 0L
            minValue = Long.MAX_VALUE
        }
        // The sample that triggers an emission becomes the first entry of the new window.
        samples.add(costMillis)
        peakValue = max(peakValue, costMillis)
        minValue = min(minValue, costMillis)
    }

    fun reset() {
        // Removes queued callbacks so stats from before the reset are not delivered afterwards.
        mainHandler.removeCallbacksAndMessages(null)
        lastEmitTime = 0L
        samples.clear()
        peakValue = 0L
        minValue = Long.MAX_VALUE
    }
}
