/*
 * Shows a whole-width row whose nested horizontal RecyclerView lists games through one shared
 * inner adapter. Binding passes the list to that adapter, and view creation wires up the nested
 * list, two arrow controls and an automatic scroller. An attach listener and a lifecycle observer
 * start the scroller on attach and resume, and stop it on pause and detach. Every holder creation
 * replaces the shared autoScroller field, so start and stop act on the scroller of the most
 * recently created holder.
 */
package com.raldario.winwin.ui.game.list.hot.v2.item

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding.adapter.BindingSimpleAdapter
import app.binding.adapter.BindingSimpleAdapter.BindingHolder
import com.raldario.winwin.databinding.GameHotSquareSingleItem1Binding
import com.raldario.winwin.model.game.GameBean
import ui.scroll.RecyclerAutoScroll

class GameHotSquare1SingleAdapter : BindingSimpleAdapter<List<GameBean>, GameHotSquareSingleItem1Binding>(GameHotSquareSingleItem1Binding::inflate) {
    /**
     * Created once per adapter and set on the nested list of every holder, so all holders show the
     * same items.
     */
    private val innerAdapter by lazy { GameHotSquare1Adapter() }
    private var autoScroller: RecyclerAutoScroll? = null

    override fun isFullSpanItem(viewType: Int) = true
    override fun setData(
        holder: BindingHolder<GameHotSquareSingleItem1Binding>,
        list: List<GameBean>?
    ) {
        // Skips rebinding when innerAdapter.items already equals the incoming list.
        if (innerAdapter.items == list) {
            return
        }
        super.setData(holder, list)
        // Runs after the outer bind so the nested list receives the new items.
        innerAdapter.submitList(list)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameHotSquareSingleItem1Binding> {
        val holder = super.onCreateViewHolder(context, parent, viewType)
        holder.binding.rv.adapter = innerAdapter
        holder.binding.rv.setHasFixedSize(true)
        // Built per holder and stored in the shared field, replacing any scroller from an earlier
        // holder.
        autoScroller = RecyclerAutoScroll(holder.binding.rv, 1.5f, interceptEnabled = false)
        holder.binding.ivMoreLeft.setOnClickListener {
            // Scrolls back by one visible width, so a 1000 px wide list moves 1000 px to the left.
            holder.binding.rv.smoothScrollBy(-1 * holder.binding.rv.width, 0)
        }
        // Captured by the touch listener below, so each holder keeps its own press time.
        var downTime = 0L
        // Holding the button speeds up the auto scroll; a short tap jumps ahead instead.
        holder.binding.ivMore.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    autoScroller?.configure(true, 8f)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    autoScroller?.configure(false)
                    // A press shorter than 500 ms counts as a tap; with a width of 1005 the
                    // integer math gives 1005 * 6 / 10 = 603 px forward.
                    if (System.currentTimeMillis() - downTime < 500) {
                        val scrollWidth = holder.binding.rv.width * 6 / 10
                        holder.binding.rv.smoothScrollBy(scrollWidth, 0)
                    }
                }
            }
            // Returning true consumes every touch event, so the button's own click handling never
            // runs.
            true
        }
        holder.binding.root.addOnAttachStateChangeListener(AttachLifecycleListener(this))
        return holder
    }

    private class AttachLifecycleListener(private val adapter: GameHotSquare1SingleAdapter) :
        View.OnAttachStateChangeListener {
        private var lifecycleObserver: DefaultLifecycleObserver? = null

        private fun startAutoScroll() {
            // Auto scroll starts only with four or more items; with three or fewer the list stays
            // still.
            if (adapter.innerAdapter.itemCount > 3) {
                adapter.autoScroller?.start()
            }
        }

        private fun stopAutoScroll() {
            adapter.autoScroller?.stop()
        }

        override fun onViewAttachedToWindow(v: View) {
            // If the view tree has no lifecycle owner, nothing is registered and auto scroll does
            // not start.
            v.findViewTreeLifecycleOwner()?.lifecycle?.let { lifecycle ->

                val observer = ScrollLifecycleObserver(this)
                lifecycleObserver = observer
                // A lifecycle that is already resumed brings a new observer up to date at once, so
                // onResume may call startAutoScroll before the next line calls it too.
                lifecycle.addObserver(observer)
                startAutoScroll()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            stopAutoScroll()
            // Removes the observer added on attach so a detached row no longer reacts to pause and
            // resume.
            lifecycleObserver?.let { observer ->
                v.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(observer)
                lifecycleObserver = null
            }
        }

        private class ScrollLifecycleObserver(
            private val listener: AttachLifecycleListener
        ) : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            /**
             * Resuming restarts scrolling under the same item count rule, and pausing stops it.
             */
            override fun onResume(owner: LifecycleOwner) {
                listener.startAutoScroll()
            }

            override fun onPause(owner: LifecycleOwner) {
                listener.stopAutoScroll()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }
        }
    }
}
