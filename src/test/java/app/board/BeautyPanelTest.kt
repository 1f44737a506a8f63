package app.board

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.effect.EffectDataProvider
import beauty.effect.LocalParamManager
import com.dorratro.labcv.effect.view.ProgressBar
import com.raldario.faceunity.bytedance.view.ByteDanceBeautyView
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.raldario.stubserver.CoreStandIn

/**
 * The beauty panel opened in its view at a phone's size: set beauty items (one on, one off by default) and a filter, close it;
 * a new panel shows them again. Items, tabs, the slider and the buttons are tapped as a finger does, through the room's window.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class BeautyPanelTest {

    @Before
    fun setUp() {
        LocalParamManager.sInstance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Scrolls the list to [position], as a swipe would, and taps that item where it shows. */
    private fun RecyclerView.tapItem(position: Int) {
        scrollToPosition(position)
        assertTrue(RoomScreen.await { findViewHolderForAdapterPosition(position)?.itemView?.let { it.isShown && it.getGlobalVisibleRect(Rect()) } == true })
        CoreStandIn.tap(findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Taps tab [index] of the panel's tab row. */
    private fun EffectPanel.tapTab(index: Int) {
        CoreStandIn.tap(tabLayout.getTabAt(index)!!.view)
        assertTrue(RoomScreen.await { viewPager.currentItem == index })
    }

    /**
     * A finger put on the slider at [fraction] of its shown width and lifted, sent through the window's root at the
     * slider's place on screen; fails when the slider has no room. Returns the slider's progress.
     */
    private fun ProgressBar.drag(fraction: Float): Float {
        val shown = Rect()
        assertTrue("pb1 has no room on screen", isShown && getGlobalVisibleRect(shown) && !shown.isEmpty)
        val x = shown.left + fraction * shown.width()
        val y = shown.exactCenterY()
        val time = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 10)) {
            val event = MotionEvent.obtain(time, at, action, x, y, 0)
            rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
        return progress
    }

    private lateinit var room: ActivityController<LiveRoomActivity>

    /** Opens the panel from the host's video room: the tool panel's beauty item; returns its view. */
    private fun openPanel(): ByteDanceBeautyView {
        val me = RoomServer.logIn()
        room = RoomScreen.launch(RoomScreen.openVideoRoom(me), me)
        RoomScreen.openTools(room)
        val label = room.get().getString(R.string.str_room_beauty)
        val shown = { RoomScreen.roots(room).flatMap(RoomScreen::views).firstOrNull { it is TextView && it.text.toString() == label && it.isShown } }
        assertTrue(RoomScreen.await { shown() != null })
        var entry: View = shown()!!
        while (!entry.hasOnClickListeners() && entry.parent is View && entry.parent !is RecyclerView) entry = entry.parent as View
        CoreStandIn.tap(entry)
        RoomScreen.settle()
        val view = RoomScreen.find<ByteDanceBeautyView>(room)!!
        assertTrue(RoomScreen.await { view.visibility == View.VISIBLE && view.panel().view != null })
        return view
    }

    /**
     * The panel's controls that are shown but get no room in the window. Items of a list that lie outside it, scrolled
     * out or on another tab's page, are left out: a swipe or a tab brings them; the shown page's first item is checked.
     */
    private fun EffectPanel.unreachable(): List<String> {
        val board = requireView() as ViewGroup
        val page = (getCurrentFragment() as BaseRecyclerFragment<*>).recyclerView
        return (0 until board.childCount).map(board::getChildAt).filter { it !== viewPager }.flatMap(CoreStandIn::unreachable) +
            CoreStandIn.unreachable(page.getChildAt(0))
    }

    private fun ByteDanceBeautyView.panel() =
        CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<EffectPanel>().single()

    @Test
    fun pickBeautyItemAndFilterCloseAndFindThemStored() {
        val view = openPanel()
        val panel = view.panel()
        val beauty = panel.getFragment(0) as EffectSelectFragment
        val slider = panel.effectBinding.pb1
        beauty.recyclerView.tapItem(3) // sharpen, on by default: dragged to about 29 %
        val sharpen = slider.drag(0.29f)
        assertTrue("sharpen $sharpen", sharpen > 0.2f && sharpen < 0.35f)
        beauty.recyclerView.tapItem(4) // clarity, off by default: dragged to about 60 %
        assertTrue(beauty.selectedNode.children[4].isMarked)
        val intensity = slider.drag(0.6f)
        assertTrue("intensity $intensity", intensity > 0.5f && intensity < 0.7f)
        assertEquals(emptyList<String>(), panel.unreachable())
        panel.tapTab(2)
        val filters = panel.getFragment(2) as ThumbnailPanelFragment
        filters.recyclerView.tapItem(3)
        assertEquals(filters.rootNode.children[3], filters.rootNode.nextSibling)
        assertEquals(emptyList<String>(), panel.unreachable())

        CoreStandIn.tap(view.findViewById(com.raldario.rtc.R.id.iv_close_board))
        assertEquals(View.GONE, view.visibility)

        val clarity = LocalParamManager.getInstance().getNodesByPathAndKey(EffectDataProvider.NODE_BEAUTY, "clear")
        assertEquals(intensity, clarity.single().value, 1e-6f)
        val reopened = EffectDataProvider().apply { resetSelection() }
        val again = reopened.getTab(EffectDataProvider.TAB_BEAUTY).children[4]
        assertTrue(again.isMarked)
        assertEquals(intensity, again.values[0], 1e-6f)
        assertEquals(sharpen, LocalParamManager.getInstance().getNodesByPathAndKey(EffectDataProvider.NODE_BEAUTY, "sharp").single().value, 1e-6f)
        assertEquals(sharpen, reopened.getTab(EffectDataProvider.TAB_BEAUTY).children[3].values[0], 1e-6f)
        assertTrue(!reopened.getTab(EffectDataProvider.TAB_BEAUTY).children[5].isMarked) // untouched, off by default
        assertEquals(filters.rootNode.children[3].let { (it as scene.ValueNode).text },
            LocalParamManager.getInstance().all.single { it.type == "filter" }.path)
    }

    @Test
    fun defaultButtonDropsTheStoredPicksAndShowsTheDefaults() {
        val view = openPanel()
        val beauty = view.panel().getFragment(0) as EffectSelectFragment
        beauty.recyclerView.tapItem(4) // clarity
        assertTrue(LocalParamManager.getInstance().all.isNotEmpty())

        CoreStandIn.tap(view.findViewById(com.raldario.rtc.R.id.img_default))
        assertTrue(LocalParamManager.getInstance().all.isEmpty())
        assertTrue(beauty.selectedNode.children[1].isMarked) // smooth, on by default
        assertTrue(!beauty.selectedNode.children[4].isMarked)
    }
}
