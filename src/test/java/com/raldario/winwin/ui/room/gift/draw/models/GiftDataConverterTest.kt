/*
 * Checks both directions of the drawn-gift conversion: toGiftRequest turns screen points into a
 * request on the 0..1000 grid, carrying room, anchor, recipients and the stroke's point count, and
 * toGiftData scales grid points back to this screen and takes each gift's image from the request's
 * mapping. w and h are getters, so the expected values follow whatever screen size the test runs
 * with.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import com.raldario.base.AutoSizeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.roundToInt

/** Drawn gifts travel as points on a 0..1000 grid: x against the short screen side, y the long one. */
@RunWith(RobolectricTestRunner::class)
// The app's App does not compile yet; the conversion needs only the screen size.
@Config(application = android.app.Application::class)
class GiftDataConverterTest {

    private val w get() = AutoSizeHelper.getScreenMinSide().toFloat()
    private val h get() = AutoSizeHelper.getScreenMaxSide().toFloat()

    @Test
    fun drawnStrokesAreSentOnTheGridWithTheirPointCount() {
        val rose = GiftConfig("7", 10, "http://img/rose.png")
        // The points sit at half the short side and a quarter of the long one, then at both full
        // sides.
        val data = DrawGiftData(listOf(GiftStroke(rose, listOf(DrawPoint(w / 2, h / 4), DrawPoint(w, h)))))

        val request = data.toGiftRequest("room1", "host1", listOf("u1", "u2"))

        assertEquals("room1", request.roomId)
        assertEquals("host1", request.anchorUserId)
        assertEquals(listOf("u1", "u2"), request.recipients)
        val item = request.giftItems.single()
        assertEquals("7", item.giftId)
        // The quantity is the stroke's two points, not the gift's price of 10.
        assertEquals(2, item.quantity)
        // w/2 gives 500 and h/4 gives 250; the full sides give 1000 each.
        assertEquals(listOf(NormalizedPoint(500, 250), NormalizedPoint(1000, 1000)), item.strokePoints)
    }

    @Test
    fun receivedStrokesAreScaledToThisScreenWithTheMappedImage() {
        val request = DrawGiftRequest(
            roomId = "room1",
            anchorUserId = "host1",
            giftMapping = listOf(DrawGiftRequest.GiftMappingBean("7", "http://img/rose.png")),
            giftItems = listOf(
                DrawGiftItem("7", 1, listOf(NormalizedPoint(100, 900))),
                // A gift without a mapping and a stroke without points still arrive.
                DrawGiftItem("8", 0, null)
            ),
            recipients = null
        )

        // Strokes come back in the order of giftItems.
        val strokes = request.toGiftData().strokes

        assertEquals("http://img/rose.png", strokes[0].giftConfig.img)
        // 100 on the grid is 0.1 of w and 900 is 0.9 of h; both sides are rounded so float error
        // cannot fail the check.
        assertEquals((0.1f * w).roundToInt(), strokes[0].points.single().x.roundToInt())
        assertEquals((0.9f * h).roundToInt(), strokes[0].points.single().y.roundToInt())
        // Gift 8 has no entry in giftMapping and null points, yet still yields a stroke, with no
        // points.
        assertEquals("", strokes[1].giftConfig.img)
        assertEquals(emptyList<DrawPoint>(), strokes[1].points)
    }
}
