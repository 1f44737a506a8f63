/*
 * Exercises the shared popups and the auto-scrolling list on a FragmentActivity built for each
 * test. The sex picker and the user "more" menu are shown as drop-downs from the decor view and
 * read through their content views, while CoreStandIn supplies users, taps and main-thread waits.
 * The auto-scroll test pauses the choreographer, so the list moves only while the looper clock is
 * advanced, which makes the offsets before and after stop comparable.
 */
package ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.helper.UserRelationHelper
import com.raldario.winwin.model.profile.UserSexType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ui.scroll.RecyclerAutoScroll
import ui.sexselect.SexSelectPopup
import user.info.UserInfoMorePopup

/** The shared popups (sex picker, the user "more" menu) and the auto-scrolling list. */
@RunWith(RobolectricTestRunner::class)
class SharedPopupsTest {

    /**
     * A property initializer, so each test gets its own activity; the decor view serves as the
     * anchor once setup has run.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val anchor: View get() = activity.window.decorView

    @Test
    fun sexPickerOffersTheOtherSexesAndReturnsTheChosenOne() {
        val picked = mutableListOf<UserSexType?>()
        // The current sex is SEX_BOY, so the three slots list the other values in the order
        // asserted below.
        val popup = SexSelectPopup.newSexSelect(activity, UserSexType.SEX_BOY, 300) { picked += it }
        popup.showAsDropDown(anchor)
        val options = listOf(R.id.tv_sex_1, R.id.tv_sex_2, R.id.tv_sex_3)
            .map { popup.contentView.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf(UserSexType.SEX_PRIVATE, UserSexType.SEX_GIRL, UserSexType.SEX_LGBT).map { it.text }, options)

        // Tapped as a finger does, once the popup's window has laid the choice out.
        val second = popup.contentView.findViewById<View>(R.id.vSex2)
        // Idles in 20 ms steps until the option has a non-zero size, because a tap on a view with
        // no size could not land on it.
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); second.width > 0 && second.height > 0 }
        CoreStandIn.tap(second)
        assertFalse(popup.isShowing)
        // The callback receives the chosen sex and then null, so a listener must accept null after
        // a real choice.
        assertEquals(listOf(UserSexType.SEX_GIRL, null), picked)
    }

    @Test
    fun morePopupBlocksTheUserAndFlipsItsLabel() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        val popup = UserInfoMorePopup.createPopup(activity, activity.lifecycleScope, other.userId, false)
        popup.showAsDropDown(anchor)
        val black = popup.contentView.findViewById<TextView>(R.id.tvBlack)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.str_room_black), black.text.toString())

        black.performClick()
        // The label flips only after the block request completes, so the test waits for it instead
        // of reading the label right after the click.
        assertTrue(CoreStandIn.awaitMain { black.text.toString() == activity.getString(R.string.str_room_cancel_black) })
        assertTrue(UserRelationHelper.isBlocked(other.userId))
        // Blocking is checked both in UserRelationHelper and in the logged-in user's blocked set.
        assertTrue(me.blocked.contains(other.userId))
    }

    @Test
    fun autoScrollMovesTheListUntilStopped() {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 50
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(200, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(list, FrameLayout.LayoutParams(600, 100))
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // Frames come only as the clock is advanced: the scroller posts itself on every frame.
        ShadowChoreographer.setPaused(true)
        val scroll = RecyclerAutoScroll(list)

        scroll.start()
        looper.idleFor(Duration.ofMillis(500))
        // Fifty 200-wide items in a 600-wide list leave room to scroll, so a positive offset after
        // 500 ms shows the scroller ran.
        val moved = list.computeHorizontalScrollOffset()
        assertTrue(moved > 0)
        scroll.stop()
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(moved, list.computeHorizontalScrollOffset())
    }
}
