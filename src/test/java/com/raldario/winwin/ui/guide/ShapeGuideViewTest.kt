package com.raldario.winwin.ui.guide

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** First-run guides: each step highlights its view, a tap moves on, the last one closes the guide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShapeGuideViewTest {

    /** A step's tip that moves the guide on when tapped, as the home tips do. */
    class Tip(activity: AppCompatActivity) : GuideStepView(activity) {
        var placedAt: HighlightInfo? = null

        init {
            setOnClickListener { guide.next() }
        }

        override fun layoutAt(info: HighlightInfo) {
            placedAt = info
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun stepsAdvanceOnTapsAndTheGuideFinishesAfterTheLast() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val first = View(activity)
        val second = View(activity)
        activity.setContentView(LinearLayout(activity).apply {
            addView(first, 100, 50)
            addView(second, 100, 50)
        })
        idle()
        val tip = Tip(activity)
        var highlightClicks = 0
        var finished = false

        val guide = ShapeGuideView.with(activity)
            .addStep(first, tipView = tip)
            .addStep(second, onHighlightClick = { highlightClicks++ })
            .onFinished { finished = true }
            .show()
        idle()
        assertSame(guide, tip.guide)
        assertNotNull(guide.parent)
        // The tip is told where its step's highlight is: the first view's bounds.
        assertEquals(100f, tip.placedAt!!.boundsInScreen.width())

        // The tip's tap moves to the second step, which drops the first step's tip.
        tip.performClick()
        idle()
        assertNull(tip.parent)
        // Only the second step's highlight is left to tap.
        assertEquals(1, guide.childCount)

        // The highlighted view of the last step runs its action, then the guide fades out.
        guide.getChildAt(guide.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, highlightClicks)
        assertTrue(finished)
        assertNull(guide.parent)
    }

    @Test
    fun aViewNotYetLaidOutIsRefused() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        assertThrows(IllegalArgumentException::class.java) {
            ShapeGuideView.with(activity).addStep(View(activity))
        }
    }
}
