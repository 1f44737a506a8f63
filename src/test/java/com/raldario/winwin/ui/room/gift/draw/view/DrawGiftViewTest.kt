package com.raldario.winwin.ui.room.gift.draw.view

import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.ui.room.gift.draw.models.GiftConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Drawing a gift with the finger: one icon every 30dp, each priced by the gift it was drawn with. */
@RunWith(RobolectricTestRunner::class)
// The app's App does not compile yet; these views need only a context.
@Config(application = android.app.Application::class)
class DrawGiftViewTest {
    private val view = DrawGiftView(ApplicationProvider.getApplicationContext())
    private val step = (35.dpToPxInt() - 5.dpToPxInt()).toFloat()
    private var last = 0 to 0

    init {
        view.onPointsChanged = { count, coins -> last = count to coins }
    }

    private fun touch(action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, 10f, 0))
    }

    /** A stroke from 0 along x: the down point plus one per full step (the half step left over adds none). */
    private fun stroke(steps: Int) {
        val end = (steps + 0.5f) * step
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, end)
        touch(MotionEvent.ACTION_UP, end)
    }

    @Test
    fun strokesKeepTheirGiftsPriceAndUndoDropsTheLast() {
        view.setGift(GiftConfig("rose", 5, null))
        stroke(3)
        view.setGift(GiftConfig("star", 2, null))
        stroke(1)

        assertEquals(6 to 4 * 5 + 2 * 2, last)
        assertEquals(listOf("rose", "star"), view.getStrokes().map { it.giftConfig.id })

        view.undo()
        assertEquals(4 to 20, last)
        assertEquals(4, view.getTotalPointCount())
        view.clear()
        assertEquals(0 to 0, last)
    }

    @Test
    fun noGiftNoDrawing() {
        val now = SystemClock.uptimeMillis()
        assertFalse(view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
        assertEquals(0, view.getTotalPointCount())
    }

    @Test
    fun aDrawingHoldsAtMostAHundredIcons() {
        view.setGift(GiftConfig("rose", 1, null))
        stroke(150)
        assertEquals(100, view.getTotalPointCount())
        assertEquals(100 to 100, last)
    }
}
