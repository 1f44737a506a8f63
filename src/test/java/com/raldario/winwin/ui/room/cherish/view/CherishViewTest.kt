package com.raldario.winwin.ui.room.cherish.view

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fan-club badge: levels come in bands of five, each with its own colour. */
@RunWith(RobolectricTestRunner::class)
// The app's App does not compile yet; these views need only a context.
@Config(application = android.app.Application::class)
class CherishViewTest {
    @Test
    fun levelPicksItsBandsColour() {
        val badge = CherishView(ApplicationProvider.getApplicationContext())

        badge.setData(12, "Ann's club")
        assertEquals("Ann's club", badge.nameView.text.toString())
        assertEquals("12", badge.levelView.text.toString())
        assertEquals(Color.parseColor("#F92542"), badge.levelView.currentTextColor)

        // Out of every band: the first band's look.
        badge.setData(21, "Ann's club")
        assertEquals(Color.parseColor("#B206D9"), badge.levelView.currentTextColor)

        // A member without a level: no number, not "null".
        badge.setData(null, "Ann's club")
        assertEquals("", badge.levelView.text.toString())
    }
}
