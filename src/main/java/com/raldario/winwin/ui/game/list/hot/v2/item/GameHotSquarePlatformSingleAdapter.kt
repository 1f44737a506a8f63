/*
 * Shows one full-width row whose inner RecyclerView lists game platforms through a lazily created
 * GameSquarePlatformAdapter. Creating a holder wires that inner list, the left arrow, the
 * press-and-hold right arrow and an auto scroller. The auto scroller runs only while the row is
 * attached and the lifecycle owner is resumed. Binding hands the platform list to the inner
 * adapter. A tap on a platform opens GamePlatformDialogFragment for that platform.
 */
package com.raldario.winwin.ui.game.list.hot.v2.item

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.chad.library.adapter4.BaseQuickAdapter
import app.binding.adapter.BindingSimpleAdapter
import ui.scroll.RecyclerAutoScroll
import com.raldario.winwin.databinding.GameHotSquarePlatformSingleItemBinding
import com.raldario.winwin.model.game.HomeGameHotData
import com.raldario.winwin.ui.game.list.hot.GamePlatformDialogFragment
import kotlin.jvm.internal.Ref

class GameHotSquarePlatformSingleAdapter : BindingSimpleAdapter<List<HomeGameHotData.HomeGamePlatformBean>?, GameHotSquarePlatformSingleItemBinding>({
    layoutInflater, parent, attachToParent -> GameHotSquarePlatformSingleItemBinding.inflate(layoutInflater, parent, attachToParent)
}){
    companion object{
        fun createPlatformAdapter(): GameSquarePlatformAdapter {
            return GameSquarePlatformAdapter()
        }

        fun scrollLeft(holder: BindingHolder<GameHotSquarePlatformSingleItemBinding>, view: View) {
            // Moves the inner list back by exactly one visible width.
            holder.binding.rv.smoothScrollBy(-holder.binding.rv.width, 0)
        }

        /**
         * A press records its start time and reconfigures the auto scroller with (true, 8f);
         * release or cancel calls configure(false). A 300 ms tap on a 1000 px list then jumps 600
         * px right, while a hold of 500 ms or more adds no jump. Returning true consumes every
         * event of the gesture.
         */
        fun onMoreTouch(
            lastTime:Ref.LongRef,
            adapter:GameHotSquarePlatformSingleAdapter,
            holder: BindingHolder<GameHotSquarePlatformSingleItemBinding>,
            view: View,
            event: MotionEvent
        ):Boolean {
            when(event.action){
                MotionEvent.ACTION_DOWN -> {
                    // lastTime is shared by all events of one holder's arrow, so the release can
                    // measure the press length.
                    lastTime.element = System.currentTimeMillis()
                    adapter.autoScroller?.configure(true,8f)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    adapter.autoScroller?.configure(false)
                    // 短按时向右翻动约六成宽度
                    if(System.currentTimeMillis() - lastTime.element < 500){
                        holder.binding.rv.smoothScrollBy(holder.binding.rv.width * 6 / 10, 0)
                    }
                }
            }
            return true
        }

        fun onPlatformClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View, position: Int
        ) {
            val itemSize = adapter.items.size
            // The inner adapter may report Int.MAX_VALUE rows, so the position is wrapped: with 5
            // items, position 12 maps to index 2.
            val platformBean = adapter.getItem(position % itemSize) as HomeGameHotData.HomeGamePlatformBean?
            if(platformBean != null) {

                GamePlatformDialogFragment.show(platformBean)
            }
        }
    }

    // This is reassigned each time a holder is created, so it controls the inner list of the most
    // recently created holder.
    var autoScroller: RecyclerAutoScroll? = null

    /**
     * 游戏平台适配器延迟初始化并创建，使用Lazy委托确保只在首次访问时创建
     */
    val platformAdapterLazy = lazy { createPlatformAdapter() }


    /**
     * 游戏平台适配器懒加载包装变量，获取或初始化平台适配器实例
     */
    val platformAdapter by platformAdapterLazy

    // The row always takes the whole span of a grid.
    override fun isFullSpanItem(itemType: Int): Boolean = true

    override fun onBindViewHolder(
        holder: BindingHolder<GameHotSquarePlatformSingleItemBinding>,
        list: List<HomeGameHotData.HomeGamePlatformBean>?
    ) {
        // Lists are compared with ==, so an equal list skips both the base bind and resubmission.
        if(platformAdapter.items == list){
            return
        }
        super.onBindViewHolder(holder, list)
        platformAdapter.submitList(list)
    }



    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameHotSquarePlatformSingleItemBinding> {
        val holder = super.onCreateViewHolder(context, parent, viewType)

        val rv = holder.binding.rv

        rv.setHasFixedSize(true)
        rv.adapter = platformAdapter
        // interceptEnabled = false is passed to RecyclerAutoScroll for this inner list.
        autoScroller = RecyclerAutoScroll(rv, 1.5f, interceptEnabled = false)
        holder.binding.ivMoreLeft.setOnClickListener { view ->
            scrollLeft(holder, view)
        }

        // There is one timestamp per holder, captured by the touch listener below.
        val lastTime = Ref.LongRef()
        holder.binding.ivMore.setOnTouchListener { view, event ->
            onMoreTouch(lastTime, this, holder, view, event)
        }
        holder.binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            private var lifecycleObserver: DefaultLifecycleObserver? = null

            private fun startAutoScroll() {
                // The threshold of more than 3 matches the point where the inner adapter starts
                // looping, so short lists never auto scroll.
                if (platformAdapter.itemCount > 3) {
                    autoScroller?.start()
                }
            }

            private fun stopAutoScroll() {
                autoScroller?.stop()
            }

            override fun onViewAttachedToWindow(v: View) {
                v.findViewTreeLifecycleOwner()?.lifecycle?.let {
                    // A new observer is built on each attach, so pausing the owner stops scrolling
                    // and resuming restarts it.
                    lifecycleObserver = object : DefaultLifecycleObserver {
                        override fun onPause(owner: LifecycleOwner) {
                            stopAutoScroll()

                        }

                        override fun onResume(owner: LifecycleOwner) {
                            startAutoScroll()
                        }

                    }

                    it.addObserver(lifecycleObserver!!)
                    // Scrolling starts at once on attach, but only when a lifecycle owner was
                    // found.
                    startAutoScroll()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopAutoScroll()
                lifecycleObserver?.let{
                    v.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(it)
                }
                // The reference is cleared so the next attach registers a fresh observer instead
                // of a removed one.
                lifecycleObserver = null
            }
        })

        // The inner adapter is shared, so every holder sets this same listener.
        platformAdapter.setOnItemClickListener { adapter, view, position ->
            onPlatformClick(adapter, view, position)
        }

        return holder
    }
}
