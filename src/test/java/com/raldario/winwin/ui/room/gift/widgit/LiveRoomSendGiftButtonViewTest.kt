package com.raldario.winwin.ui.room.gift.widgit

import android.view.View
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import com.raldario.winwin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The gift panel's send button: one gift at a time, or a chosen quantity when the gift is sent to a group. */
@RunWith(RobolectricTestRunner::class)
// The app's App does not compile yet; these views need only a context.
@Config(application = android.app.Application::class)
class LiveRoomSendGiftButtonViewTest {
    @Test
    fun quantityCountsOnlyForGroupGifts() {
        val button = LiveRoomSendGiftButtonView(ApplicationProvider.getApplicationContext())
        var sent = 0
        button.setOnSendGiftClickListener { _, quantity -> sent = quantity }
        val send = button.findViewById<View>(R.id.tvSendGift)
        val quantities = button.findViewById<RadioGroup>(R.id.rgGiftQuantity)

        quantities.check(quantities.getChildAt(2).id)
        send.performClick()
        assertEquals(1, sent)

        button.groupSendGift = true
        // Switching to group sending starts again at the first quantity.
        send.performClick()
        assertEquals(1, sent)
        quantities.check(quantities.getChildAt(2).id)
        send.performClick()
        assertEquals(50, sent)
    }
}
