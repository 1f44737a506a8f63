/*
 * Runs DialogQueueManager on a real FragmentActivity under Robolectric, idling the main looper
 * after each enqueue or dismiss before asserting on which dialogs are added. One test tracks the
 * empty-queue callback through dismissals and a later dialog; the other sets the callback with
 * nothing queued to check its delay.
 */
package com.raldario.winwin.ui.app

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home pop-up queue: one dialog at a time, the next when the last one closes, then the guides' callback once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogQueueManagerTest {

    class FirstDialog : DialogFragment()
    class SecondDialog : DialogFragment()

    /**
     * Runs only tasks already due on the main looper without moving its clock, so delayed posts
     * stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dialogsShowOneAtATimeAndTheEmptyCallbackRunsOnceAfterTheLast() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val queue = DialogQueueManager(activity)
        val first = FirstDialog()
        val second = SecondDialog()
        var emptied = 0

        queue.enqueue(first)
        queue.enqueue(second)
        /**
         * Set after both enqueues; the zero count below shows it does not fire while dialogs
         * remain.
         */
        queue.setOnQueueEmptyCallback { emptied++ }
        idle()
        assertTrue(first.isAdded)
        assertFalse(second.isAdded)
        assertEquals(0, emptied)

        first.dismiss()
        idle()
        assertTrue(second.isAdded)

        second.dismiss()
        idle()
        assertEquals(1, emptied)

        // The callback is one-shot: a later dialog closing does not run it again.
        val third = FirstDialog()
        queue.enqueue(third)
        idle()
        third.dismiss()
        idle()
        assertEquals(1, emptied)
    }

    @Test
    fun anEmptyQueueRunsTheCallbackAfterItsDelay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val queue = DialogQueueManager(activity)
        var emptied = false

        // With a 3000 ms delay, idle() alone leaves the callback pending, so emptied is still
        // false.
        queue.setOnQueueEmptyCallback(3000L) { emptied = true }
        idle()
        assertFalse(emptied)

        // Moving the clock 3000 ms reaches the callback's due time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000))
        assertTrue(emptied)
    }
}
