/*
 * Renders one chat message through PublicScreenAdapter in a RecyclerView and inspects the spanned
 * text of its row. The plain text must end with the name and message, and exactly three image
 * spans must all sit before the name.
 */
package app.liveroom.span

import android.os.Looper
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.R
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.publicscreen.PublicScreenAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A room chat line on the public screen: level, admin mark and country flag as images before the name and message. */
@RunWith(RobolectricTestRunner::class)
class ChatLineSpansTest {

    @Test
    fun chatLineCarriesItsIconsBeforeNameAndMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = PublicScreenAdapter({}, {})
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // A fixed size of 720 by 1280 gives the list room to lay out its first row.
        activity.setContentView(list, FrameLayout.LayoutParams(720, 1280))
        adapter.submitList(listOf(LiveRoomPublicScreenBean(
            msgType = LiveRoomEventType.PUBLIC_SCREEN_CHAT_MSG.type, userId = "7", nickname = "Ann", msg = "hi",
            level = 12, isAdmin = true,
        )))
        // Runs the posted list update and layout, so the row exists as child 0.
        shadowOf(Looper.getMainLooper()).idle()

        val line = list.getChildAt(0).findViewById<TextView>(R.id.tv_chat_msg).text as Spanned
        // The name and message are joined by a full-width colon, and the icons come before them.
        assertTrue(line.toString().endsWith("Ann：hi"))
        val icons = line.getSpans(0, line.length, ReplacementSpan::class.java)
        assertEquals(3, icons.size)
        // Each span's end is compared with where the name starts, so no icon may overlap the name
        // or follow it.
        assertTrue(icons.all { line.getSpanEnd(it) <= line.indexOf("Ann") })
    }
}
