/*
 * Shows a full-span row that holds a whole list of GameBean items in a horizontal RecyclerView,
 * fed by one shared GameHotSquare2Adapter. Creating the view holder wires the inner adapter, a
 * RecyclerAutoScroll, the two arrow controls and an attach-state listener. While the row is
 * attached, AttachStateListener keeps a lifecycle observer so auto-scroll runs between resume and
 * pause and stops on detach. Binding passes a list to the inner adapter only when it differs from
 * the one already shown.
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
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.databinding.GameHotSquareSingleItem2Binding
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.service.AppConfigServiceProvider
import ui.scroll.RecyclerAutoScroll

class GameHotSquare2SingleAdapter :
    BindingSimpleAdapter<List<GameBean>?, GameHotSquareSingleItem2Binding>(
        GameHotSquareSingleItem2Binding::inflate
    ) {

    /**
     * Reassigned on each onCreateViewHolder call; the arrow handlers and the attach listener reach
     * the helper through this field, not through the holder.
     */
    private var scrollHelper: RecyclerAutoScroll? = null
    /**
     * Created once per outer adapter, so every row it creates shows this same inner adapter.
     */
    private val innerAdapter: GameHotSquare2Adapter by lazy { GameHotSquare2Adapter() }

    override fun isFullSpan(position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameHotSquareSingleItem2Binding> {
        return super.onCreateViewHolder(context, parent, viewType).also {
            it.binding.rv.adapter = innerAdapter
            it.binding.rv.setHasFixedSize(true)

            scrollHelper = RecyclerAutoScroll(it.binding.rv, 1.5f, interceptEnabled = false)

            // The backward arrow scrolls by one full visible width, while a tap on the forward
            // arrow scrolls only 60%.
            it.binding.ivMoreLeft.setOnClickListener { view ->
                scrollBackward(it, view)
            }

            // Holds the press time for this holder's touch lambda, which uses it to tell a tap
            // from a hold.
            var last = 0L
            it.binding.ivMore.setOnTouchListener { v, e ->
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        last = System.currentTimeMillis()
                        // Holding the forward arrow calls configure with true and 8f, and the
                        // release below calls it with false.
                        scrollHelper?.configure(true, 8f)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        scrollHelper?.configure(false)
                        // A quick tap jumps forward by 60% of the list width
                        if (System.currentTimeMillis() - last < 500) {
                            // For example, a 1000 px wide list moves 600 px; a press held 500 ms
                            // or longer adds no extra jump.
                            it.binding.rv.smoothScrollBy(it.binding.rv.width * 6 / 10, 0)
                        }
                    }
                }
                // The listener consumes every event, ACTION_DOWN included, so the later UP or
                // CANCEL still reaches it.
                true
            }

            it.binding.root.addOnAttachStateChangeListener(AttachStateListener(this))

            if (AppConfigServiceProvider.isAuditSwitchOn()) {
                it.binding.vForeground.background =
                    ResourcesHelper.getDrawable(com.raldario.winwin.R.mipmap.home_game_hot_game_bg)
            } else {
                it.binding.vForeground.background =
                    ResourcesHelper.getDrawable(com.raldario.winwin.R.mipmap.home_game_peso_game_bg)
            }
        }
    }

    private fun scrollBackward(holder: BindingHolder<GameHotSquareSingleItem2Binding>, it: View) {
        holder.binding.rv.smoothScrollBy(-holder.binding.rv.width, 0)
    }

    override fun onBindItem(
        holder: BindingHolder<GameHotSquareSingleItem2Binding>,
        item: List<GameBean>?
    ) {
        // List equality compares contents, so rebinding an equal list skips both the base bind and
        // submitList.
        if (innerAdapter.items != item) {
            super.onBindItem(holder, item)
            innerAdapter.submitList(item)
        }
    }

    private class AttachStateListener(private val adapter: GameHotSquare2SingleAdapter) :
        View.OnAttachStateChangeListener {
        var lifecycleObserver: DefaultLifecycleObserver? = null

        override fun onViewAttachedToWindow(v: View) {
            // If the view tree has no lifecycle owner, nothing is registered and auto-scroll does
            // not start.
            v.findViewTreeLifecycleOwner()?.lifecycle?.let {
                lifecycleObserver = ScrollLifecycleObserver(this)
                it.addObserver(lifecycleObserver!!)

                startScroll()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            stopScroll()

            // The observer is removed from the lifecycle the view reports at detach time, and the
            // reference is then cleared so a re-attach registers a new one.
            lifecycleObserver?.let { observer ->
                v.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(observer)
            }
            lifecycleObserver = null
        }

        private fun startScroll() {
            // Auto-scroll needs more than two inner items; with exactly two, the list moves only
            // through the arrows.
            if (adapter.innerAdapter.itemCount > 2) {
                adapter.scrollHelper?.start()
            }
        }

        private fun stopScroll() {
            adapter.scrollHelper?.stop()
        }

        private class ScrollLifecycleObserver(private val listener: AttachStateListener) :
            DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            /**
             * Scrolling starts on resume and stops on pause, so it does not run while the owner is
             * paused.
             */
            override fun onResume(owner: LifecycleOwner) {
                listener.startScroll()
            }

            override fun onPause(owner: LifecycleOwner) {
                listener.stopScroll()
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
