/*
 * Drives a SmartRefreshLayout through a full refresh and load-more cycle with AppRefreshView as
 * both header and footer. It also checks that SmartRefreshHorizontal keeps its own default header
 * creator, apart from the vertical layout's. Each test gives its layout a RecyclerView as content
 * and forces a 480 by 800 layout before acting, then advances the main looper's clock so the
 * layout's animations finish. The horizontal creator is cleared after each test because it is set
 * through a static call.
 */
package com.raldario.winwin.widgit

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal
import com.raldario.winwin.widgit.swiperefresh.AppRefreshView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppRefreshViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Measures and lays out by hand at 480 by 800, so the layout has a height to pull its header
     * and footer into before any refresh is started.
     */
    private fun show(layout: SmartRefreshLayout) {
        layout.addView(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) })
        activity.setContentView(layout)
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 800)
    }

    /**
     * Advances the main looper's clock and runs the animation steps posted along the way, instead
     * of waiting in real time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @After
    fun resetDefaults() {
        SmartRefreshHorizontal.setDefaultRefreshHeaderCreator(null)
    }

    @Test
    fun `pull to refresh and load more run through the app refresh view`() {
        val header = AppRefreshView(activity)
        val footer = AppRefreshView(activity)
        var refreshed = 0
        var loaded = 0
        val layout = SmartRefreshLayout(activity).apply {
            setRefreshHeader(header)
            setRefreshFooter(footer)
            setOnRefreshListener { refreshed++ }
            setOnLoadMoreListener { loaded++ }
        }
        show(layout)

        // A zero delay starts the refresh at once. After the 2 s idle the listener has run once,
        // and the state stays Refreshing until finishRefresh is called.
        layout.autoRefresh(0)
        idle(2000)
        assertEquals(1, refreshed)
        assertEquals(RefreshState.Refreshing, layout.state)
        layout.finishRefresh(0)
        idle(2000)
        assertEquals(RefreshState.None, layout.state)

        layout.autoLoadMore(0)
        idle(2000)
        assertEquals(1, loaded)
        // With no more data the footer keeps its no-more-data state, which the asserts below read
        // as isNoMoreData and a hidden loading image.
        layout.finishLoadMoreWithNoMoreData()
        idle(2000)
        assertTrue(footer.isNoMoreData)
        assertEquals(View.GONE, footer.loadingImage.visibility)
    }

    @Test
    fun `horizontal layout takes its own default header`() {
        // Both creators are registered before either layout is built, so each layout's tag shows
        // which creator it took.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> AppRefreshView(context).apply { tag = "vertical" } }
        SmartRefreshHorizontal.setDefaultRefreshHeaderCreator { context, _ -> AppRefreshView(context).apply { tag = "horizontal" } }

        val horizontal = SmartRefreshHorizontal(activity)
        show(horizontal)
        assertEquals("horizontal", horizontal.refreshHeader!!.view.tag)

        val vertical = SmartRefreshLayout(activity)
        show(vertical)
        assertEquals("vertical", vertical.refreshHeader!!.view.tag)
    }
}
