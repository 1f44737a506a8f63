/*
 * Scrolls a RecyclerView horizontally by a few pixels on each animation frame until stop is
 * called. start registers touch, attach, layout and window-focus listeners and posts
 * scrollRunnable, which re-posts itself every frame. The listeners keep the touching, paused and
 * visible flags current, and the runnable reads them each frame to decide whether to move. A touch
 * pauses scrolling, which resumes delayMillis after the finger lifts. configure switches to a
 * faster mode that ignores touches and flings. stop removes the listeners and pending callbacks,
 * and start can be called again afterwards.
 */
package ui.scroll

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.ext.AppLogUtils

class RecyclerAutoScroll(
    private val recyclerView: RecyclerView,
    private val scrollSpeed: Float = 1.5f,
    private val delayMillis: Long = 2_000L,
    private val interceptEnabled:Boolean=true
) {

    /**
     * Guards start against registering listeners twice. It also ends the frame loop, because a
     * scrollRunnable that is already queued returns without re-posting once stop has cleared the
     * flag.
     */
    private var attached = false
    private var touching = false
    private var visible = true
    private var paused  = false
    private var reversed = false
    private var speedMultiplier = 1f

    /**
     * [reversed]        true = 加速滚动，且不因触摸暂停
     * [speedMultiplier] reversed 模式下的速度倍率，默认 6x
     */
    fun configure(reversed: Boolean, speedMultiplier: Float = 6f) {
        this.reversed = reversed
        this.speedMultiplier = speedMultiplier
    }

    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (!attached) return

            val isFlinging = recyclerView.scrollState ==
                    RecyclerView.SCROLL_STATE_SETTLING

            // reversed 模式不受 touching 暂停影响
            val shouldSkip = if (reversed) {
                false
            } else {
                touching || paused || isFlinging
            }

            if (!shouldSkip && visible) {
                val speed = if (reversed) {
                    scrollSpeed * speedMultiplier
                } else {
                    scrollSpeed
                }
                // The speed is truncated and held to at least 1 pixel. The default 1.5 gives 1 px
                // per frame. Reversed mode with the 6x multiplier gives 9.0, which is 9 px per
                // frame. Speeds below 1 still move 1 px, so dx is never zero or negative.
                val dx = speed.toInt().coerceAtLeast(1)
                recyclerView.scrollBy(dx, 0)
            }

            // The runnable re-posts even on skipped frames. This lets scrolling resume on its own
            // once the flags clear, with no new call to start.
            recyclerView.postOnAnimation(this)
        }
    }

    private val resetRunnable = Runnable { paused = false }

    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            AppLogUtils.debug(e.action.toString(),"dsadqwdsadwq")
            when (e.action) {
                // Cancels any pending resume, so a second touch within delayMillis stays paused
                // until that finger also lifts.
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    recyclerView.removeCallbacks(resetRunnable)
                    paused = true
                }
                // When interceptEnabled is false, each move event sends a copied ACTION_CANCEL to
                // the RecyclerView so it stops tracking the drag. It then lets the parent
                // intercept the gesture again. The copy is recycled after use.
                MotionEvent.ACTION_MOVE -> if ( !interceptEnabled){
                    val c = MotionEvent.obtain(e)
                    c.action = MotionEvent.ACTION_CANCEL
                    rv.onTouchEvent(c)
                    c.recycle()
                    rv.parent?.requestDisallowInterceptTouchEvent(false)
                }
                // touching clears at once, but paused stays true until resetRunnable runs
                // delayMillis later (2000 ms by default).
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    recyclerView.removeCallbacks(resetRunnable)
                    recyclerView.postDelayed(resetRunnable, delayMillis)
                }
            }
            // Returning false means the listener only observes the gesture and never claims it
            // from the RecyclerView.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent)        {}
        override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean){}
    }
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            updateVisibility()
        }
        override fun onViewDetachedFromWindow(v: View) { visible = false }
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateVisibility()
    }

    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        updateVisibility()
    }

    /**
     * isShown is true only when this view and all its ancestors are visible and attached. A view
     * hidden by a parent therefore also stops the scrolling.
     */
    private fun updateVisibility() {
        visible = recyclerView.isAttachedToWindow && recyclerView.isShown
    }

    fun start() {
        if (attached) return
        attached = true
        recyclerView.addOnItemTouchListener(touchListener)
        recyclerView.addOnAttachStateChangeListener(attachListener)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        recyclerView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        updateVisibility()
        recyclerView.postOnAnimation(scrollRunnable)
    }

    fun stop() {
        attached = false
        // paused is cleared so that the next start begins moving immediately instead of waiting
        // for a reset that has been removed.
        paused   = false
        recyclerView.removeOnItemTouchListener(touchListener)
        recyclerView.removeOnAttachStateChangeListener(attachListener)
        recyclerView.removeCallbacks(resetRunnable)
        // A ViewTreeObserver that is no longer alive throws when listeners are removed from it, so
        // removal is skipped in that case.
        if (recyclerView.viewTreeObserver.isAlive) {
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            recyclerView.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        }
        recyclerView.removeCallbacks(scrollRunnable)
    }
}
