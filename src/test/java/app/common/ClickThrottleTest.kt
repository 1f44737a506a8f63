/*
 * Checks the tap debounce, which keeps the last tap time in a static field, and the float
 * tolerance helper.
 */
package app.common

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClickThrottleTest {

    @Test
    fun secondTapWithinHalfASecondIsRapid() {
        // Resetting the static time first keeps an earlier test's tap from making the first call
        // look rapid.
        ClickThrottle.lastClickTime = 0

        assertFalse(ClickThrottle.isRapidClick())
        assertTrue(ClickThrottle.isRapidClick())

        ClickThrottle.lastClickTime = System.currentTimeMillis() - ClickThrottle.debounceMillis
        assertFalse(ClickThrottle.isRapidClick())
    }

    @Test
    fun floatsWithinOneHundredthAreNearlyEqual() {
        assertTrue(FloatUtils.isNearlyEqual(1.004f, 1.0f))
        // 1.004 differs by 0.004 and passes, while 1.02 differs by 0.02 and fails, so the
        // tolerance lies between the two.
        assertFalse(FloatUtils.isNearlyEqual(1.02f, 1.0f))
    }
}
