package com.raldario.winwin.ui.room.widgit.gift.view

import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.raldario.winwin.model.live.SpecialAnimBean
import com.tencent.qgame.animplayer.AnimView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Full-screen gift effects play one at a time through the VAP player; one that cannot play makes way for the next. */
@RunWith(RobolectricTestRunner::class)
// The app's App does not compile yet; the layout needs only an activity window.
@Config(application = android.app.Application::class)
class SpecialAnimLayoutTest {
    @Test
    fun brokenEffectIsSkippedAndTheNextOnePlaysWithItsVibration() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val effects = SpecialAnimLayout(activity)
        activity.setContentView(effects)
        shadowOf(Looper.getMainLooper()).idle()

        effects.enqueue(SpecialAnimBean(2, "no_such_effect.mp4", local = true, vibrationPattern = listOf(0L, 999)))
        effects.enqueue(SpecialAnimBean(2, "room_luck_gift_win_anim_1.mp4", local = true, vibrationPattern = listOf(0L, 100, 80, 200)))
        shadowOf(Looper.getMainLooper()).idle()

        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertArrayEquals(longArrayOf(0, 100, 80, 200), shadowOf(vibrator).pattern)
        // Both are done: the player view is hidden again.
        val player = (0 until effects.childCount).map { effects.getChildAt(it) }.filterIsInstance<AnimView>().single()
        assertEquals(View.GONE, player.visibility)
    }
}
