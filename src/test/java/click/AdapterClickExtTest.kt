/*
 * Shows a BaseQuickAdapter of names in a RecyclerView and checks the throttled click extensions.
 * setOnThrottledItemClick lets one click through per ADAPTER_CLICK_INTERVAL, and
 * addOnThrottledChildClick reports the child's row position without also firing the item click.
 * showList measures and lays out the list by hand, so view holders exist as soon as it returns.
 * Time is moved on by idling the main looper's clock.
 */
package click

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdapterClickExtTest {

    /**
     * Keeps the child, so a test can click it directly instead of the row.
     */
    private class Holder(val row: FrameLayout, val child: TextView) : RecyclerView.ViewHolder(row)

    private class NameAdapter(names: List<String>) : BaseQuickAdapter<String, Holder>(names) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
            // The child gets CHILD_ID, the same id the child-click registration is given.
            val child = TextView(context).apply { id = CHILD_ID }
            val row = FrameLayout(context).apply {
                // Rows are 100 px high, so in the 800 px list every row of these short lists is
                // laid out.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                addView(child)
            }
            return Holder(row, child)
        }

        override fun onBindViewHolder(holder: Holder, position: Int, item: String?) {
            holder.child.text = item
        }
    }

    private fun showList(adapter: NameAdapter): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // Measuring and laying out at 480 by 800 creates the rows now, without waiting for a
        // frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list
    }

    @Test
    fun `rapid item clicks pass once per interval`() {
        val adapter = NameAdapter(listOf("ann", "bob", "cat"))
        val clicked = mutableListOf<String>()
        adapter.setOnThrottledItemClick { a, _, position -> clicked += a.items[position] }
        val list = showList(adapter)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView

        row.performClick()
        row.performClick()
        // The second click comes inside the interval and is dropped.
        assertEquals(listOf("bob"), clicked)

        // Moves the clock one millisecond past the interval, after which the next click passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ADAPTER_CLICK_INTERVAL + 1))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf("bob", "cat"), clicked)
    }

    @Test
    fun `child click reports its row and leaves the item click alone`() {
        val adapter = NameAdapter(listOf("ann", "bob"))
        val childClicks = mutableListOf<Int>()
        var itemClicks = 0
        adapter.addOnThrottledChildClick(CHILD_ID) { _, view, position ->
            assertEquals(CHILD_ID, view.id)
            childClicks += position
        }
        adapter.setOnThrottledItemClick { _, _, _ -> itemClicks++ }
        val list = showList(adapter)

        (list.findViewHolderForAdapterPosition(1) as Holder).child.performClick()

        assertEquals(listOf(1), childClicks)
        // Clicking the child does not count as a click on its row.
        assertEquals(0, itemClicks)
    }

    companion object {
        /**
         * Shared by the child view and the child-click registration.
         */
        private const val CHILD_ID = 0x7f0a7001
    }
}
