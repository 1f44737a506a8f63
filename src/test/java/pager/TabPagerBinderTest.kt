/*
 * Checks that TabPagerBinder.bind links a ViewPager2 and a DslTabLayout in both directions: moving
 * the pager selects the matching tab, and clicking a tab moves the pager. Both views sit in a
 * vertical LinearLayout that is measured and laid out by hand at 480 by 800, so the pager has a
 * size before binding.
 */
package pager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TabPagerBinderTest {

    /**
     * Fills each page with a full-size TextView labelled with its position, giving the pager as
     * many items as count.
     */
    private class PageAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "page $position"
        }

        override fun getItemCount() = count
    }

    @Test
    fun `pages and tabs follow each other`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tabs = DslTabLayout(activity)
        repeat(3) { i -> tabs.addView(TextView(activity).apply { text = "tab $i" }) }
        val pager = ViewPager2(activity).apply { adapter = PageAdapter(3) }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, ViewGroup.LayoutParams(480, 80))
            addView(pager, ViewGroup.LayoutParams(480, 700))
        })
        val root = tabs.parent as View
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)

        TabPagerBinder.bind(pager, tabs, false)

        // Without smooth scroll the page changes at once, so the tab index is read without idling
        // the looper.
        pager.setCurrentItem(2, false)
        assertEquals(2, tabs.currentItemIndex)

        // A click on the second tab's view goes through the tab layout's own click handling rather
        // than a direct selector call.
        tabs.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
    }
}
