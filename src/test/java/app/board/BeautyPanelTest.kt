package app.board

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.effect.EffectDataProvider
import beauty.effect.LocalParamManager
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
import com.raldario.stubserver.CoreStandIn

/** The beauty panel opened in its view: set beauty items (one on, one off by default) and a filter, close it; a new panel shows them again. */
@RunWith(RobolectricTestRunner::class)
class BeautyPanelTest {

    @Before
    fun setUp() {
        LocalParamManager.sInstance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.clickItem(position: Int) {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 300)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private lateinit var room: ActivityController<LiveRoomActivity>

    /** Opens the panel from the host's video room: the tool panel's beauty item; returns its view. */
    private fun openPanel(): ByteDanceBeautyView {
        val me = RoomServer.logIn()
        room = RoomScreen.launch(RoomScreen.openVideoRoom(me), me)
        RoomScreen.openTools(room)
        assertTrue(RoomScreen.tap(room, room.get().getString(R.string.str_room_beauty)))
        val view = RoomScreen.find<ByteDanceBeautyView>(room)!!
        assertEquals(View.VISIBLE, view.visibility)
        return view
    }

    private fun ByteDanceBeautyView.panel() =
        CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<EffectPanel>().single()

    @Test
    fun pickBeautyItemAndFilterCloseAndFindThemStored() {
        val view = openPanel()
        val panel = view.panel()
        val beauty = panel.getFragment(0) as EffectSelectFragment
        val slider = panel.effectBinding.pb1
        val drag = { x: Float ->
            slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
            slider.layout(0, 0, 1000, 120)
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 60f, 0))
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 60f, 0))
            slider.progress
        }
        beauty.recyclerView.clickItem(3) // sharpen, on by default: dragged to about 29 %
        val sharpen = drag(290f)
        assertTrue(sharpen > 0.2f && sharpen < 0.35f)
        beauty.recyclerView.clickItem(4) // clarity, off by default: dragged to about 60 %
        assertTrue(beauty.selectedNode.children[4].isMarked)
        val intensity = drag(600f)
        assertTrue(intensity > 0.5f && intensity < 0.7f)
        panel.selectPage(2)
        idle()
        val filters = panel.getFragment(2) as ThumbnailPanelFragment
        filters.recyclerView.clickItem(3)
        assertEquals(filters.rootNode.children[3], filters.rootNode.nextSibling)

        view.findViewById<View>(com.raldario.rtc.R.id.iv_close_board).performClick()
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
        beauty.recyclerView.clickItem(4) // clarity
        assertTrue(LocalParamManager.getInstance().all.isNotEmpty())

        view.findViewById<View>(com.raldario.rtc.R.id.img_default).performClick()
        assertTrue(LocalParamManager.getInstance().all.isEmpty())
        assertTrue(beauty.selectedNode.children[1].isMarked) // smooth, on by default
        assertTrue(!beauty.selectedNode.children[4].isMarked)
    }
}
