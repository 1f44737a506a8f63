/*
 * Builds the scoreboard view alone in a bare activity and drives it through its setters, then
 * reads its text views and visibilities. One test sets both anchors, scores and win streaks, and
 * taps an avatar to check which anchor id reaches onUserInfoCardListener. The other starts a win
 * animation, resets the board before it finishes, and runs the looper past it to check the result
 * views stay hidden.
 */
package com.raldario.winwin.ui.room.belratra.battle.view

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTeamFightAnchorDataBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The team-fight scoreboard: scores, win streaks shown from two up, the anchor's card on a tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveRoomHiChatBattleScoreboardViewTest {

    @Test
    fun showsTheFightAndOpensTheTappedAnchorsCard() {
        // The utilcode library's Utils gets the application before the view is made.
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val board = LiveRoomHiChatBattleScoreboardView(activity)
        activity.setContentView(board)
        // Runs work posted while the content view is set, before the setters are called.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = mutableListOf<String>()
        // Records each id the board hands to its card listener.
        board.onUserInfoCardListener = { opened += it }

        // The anchor passed first, id 1001, fills the left side; the one passed second, id 1003,
        // fills the right.
        board.setHostInfo(
            HiChatBattleTeamFightAnchorDataBean("1001", null, "Host Ann", "1", 3, 120L, emptyList()),
            HiChatBattleTeamFightAnchorDataBean("1003", null, "Host Cy", "2", 1, 80L, emptyList())
        )
        board.setScore(120L, 80L)
        // A streak of 3 is two or more, so tvLeftWin shows; a streak of 1 leaves tvRightWin
        // INVISIBLE.
        board.setContinuousVictory(3, 1)
        // The right avatar belongs to the second anchor, so the listener should get 1003.
        board.findViewById<View>(R.id.ivRightAvatar).performClick()

        assertEquals("120", board.findViewById<TextView>(R.id.tvLeftScore).text.toString())
        assertEquals("80", board.findViewById<TextView>(R.id.tvRightScore).text.toString())
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.tvLeftWin).visibility)
        assertEquals(View.INVISIBLE, board.findViewById<View>(R.id.tvRightWin).visibility)
        assertEquals(listOf("1003"), opened)
    }

    @Test
    fun aResetBoardKeepsTheLastResultHidden() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val board = LiveRoomHiChatBattleScoreboardView(activity)
        activity.setContentView(board)
        shadowOf(Looper.getMainLooper()).idle()

        // a battle ends in a win and the next one starts (a reset) before the result flies back
        board.setResultWinAnim(board.findViewById(R.id.ivLeftAvatar))
        board.resetResultViews()
        // Two seconds of looper time let the animation's delayed steps run after the reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(View.INVISIBLE, board.findViewById<View>(R.id.flLeftBattleResult).visibility)
        // The right result is expected GONE while the left one is INVISIBLE.
        assertEquals(View.GONE, board.findViewById<View>(R.id.ivRightBattleResult).visibility)
    }
}
