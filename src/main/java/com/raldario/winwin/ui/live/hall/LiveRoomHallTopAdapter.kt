/*
 * Binds one header row of the live hall from a whole list of rooms: the first three go into an
 * auto-looping banner and the next two into small cards. onCreateViewHolder configures the banner
 * once per holder, and onBindViewHolder splits the list and hides parts with no room. Every click
 * goes through tryJoinRoom; card clicks then store a rejected lock value on the room and refresh
 * the row.
 */
package com.raldario.winwin.ui.live.hall

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import click.addOnThrottledChildClick as addOnDebouncedChildClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHallTopItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean.LiveRoomList
import com.raldario.winwin.service.LiveServiceProvider
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

/**
 * 直播大厅顶部适配器：前三个房间在轮播中展示，其后两个房间以小卡片展示
 */
class LiveRoomHallTopAdapter(
) : BindingQuickAdapter<List<LiveRoomList>, LiveRoomHallTopItemBinding>(LiveRoomHallTopItemBinding::inflate) {

    /**
     * Card clicks are throttled and routed by view id, and each handler reads the room at a fixed
     * index of the clicked item's list.
     */
    init {
        addOnDebouncedChildClickListener(R.id.listItem1) { adapter, view, position ->
            onListItem1Click(adapter, view, position)
        }
        addOnDebouncedChildClickListener(R.id.listItem2) { adapter, view, position ->
            onListItem2Click(adapter, view, position)
        }
    }

    /**
     * The header spans the whole row even when the list uses a grid or staggered layout.
     */
    override fun isFullSpanItem(position: Int): Boolean {
        return true
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickBindingViewHolder<LiveRoomHallTopItemBinding> {
        val holder = super.onCreateViewHolder(context, parent, viewType)

        // Banner clicks join the room with a no-op lock callback, so a lock rejection from the
        // banner changes no data.
        fun onBannerClick(data: Any?) {
            (data as? LiveRoomList)?.let { tryJoinRoom(it, holder.binding.liveBanner) {} }
        }


        holder.binding.liveBanner.apply {
            // Ties the banner's looping to the lifecycle owner of the parent's view tree, which
            // can be null.
            addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
            setOrientation(0)
            // The banner starts empty; rooms arrive later through setDatas in onBindViewHolder.
            setAdapter(LiveRoomBannerAdapter(emptyList<LiveRoomList>()), true)
            setIndicator(RectangleIndicator(this@LiveRoomHallTopAdapter.context))
            setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
            setIndicatorNormalColor(Color.parseColor("#66FFFFFF"))
            setIndicatorRadius(dpToPxInt(90))
            setIndicatorWidth(dpToPxInt(5),dpToPxInt(9))
            setIndicatorHeight(dpToPxInt(5))
            setIndicatorGravity(2)
            setIndicatorSpace(dpToPxInt(2))
            setIndicatorMargins(IndicatorConfig.Margins(dpToPxInt(0), 0, dpToPxInt(8), dpToPxInt(8)))
            setScrollTime(1000)
            // Pages hold for 3000 ms and take 1000 ms to slide in.
            setLoopTime(3000)
            setOnBannerListener { data, _ ->
                onBannerClick(data)
            }
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomHallTopItemBinding>,
        position: Int,
        list: List<LiveRoomList>?
    ) {
        super.onBindViewHolder(holder, position, list)
        holder.binding.apply {
            //首页上半部分被分割顺序是 banner 第一项 第二项 
            val top3List: List<LiveRoomList>? = list?.take(TOP_ROOM_COUNT)
            // let yields null only when the list itself is null, so the banner is set invisible
            // but keeps its space; otherwise it gets at most three rooms.
            if(top3List?.let { liveBanner.setDatas(it)  } == null) {
                liveBanner.isInvisible = true
            } else {
                liveBanner.isVisible = true
            }

            //第一个小房间
            val firstInMinTop = list?.drop(TOP_ROOM_COUNT)?.getOrNull(0)
            if(firstInMinTop != null) {
                listItem1.isVisible = true
                listItem1.setData(firstInMinTop,R.mipmap.live_hall_room_item_min_placeholder)
                listItem1.setGoldBagIcHeight(dpToPxInt(30))
            } else {
                listItem1.isInvisible = true //当没数据时不显示
            }

            //第二个小房间
            val secondInMinTop = list?.drop(TOP_ROOM_COUNT)?.getOrNull(1)
            if(secondInMinTop != null) {
                listItem2.isVisible = true
                listItem2.setData(secondInMinTop,R.mipmap.live_hall_room_item_min_placeholder)
                listItem2.setGoldBagIcHeight(dpToPxInt(30))
            } else {
                listItem2.isInvisible = true //当没数据时不显示
            }
        }
    }

    /**
     * 尝试加入直播间，因上锁被拒绝时回调锁状态
     */
    fun tryJoinRoom(liveRoomList: LiveRoomList, view: View, function: (Int) -> Unit) {
        // The join runs in a coroutine bound to this view's lifecycle, and the callback fires only
        // on a lock rejection, after the default handling in super.
        view.launchInViewLifecycle {
            LiveServiceProvider.joinRoom(liveRoomList.roomId, result = object : LiveServiceProvider.TryJoinRoomResult {
                override suspend fun onEnterRoomRejectByLock(
                    lockValue: Int
                ) {
                    super.onEnterRoomRejectByLock(lockValue)
                    function(lockValue)
                }
            })
        }
    }

    companion object {
        /**
         * Changing this count shifts which rooms the cards show, but the click handlers read fixed
         * indices 3 and 4.
         */
        const val TOP_ROOM_COUNT = 3
    }

    /**
     * Index 3 matches drop(TOP_ROOM_COUNT).getOrNull(0) in onBindViewHolder.
     */
    private fun onListItem1Click(adapter: BaseQuickAdapter<*, *>,view: View, position: Int) {
        (adapter.items.getOrNull(position) as List<LiveRoomList>?)?.getOrNull(3)
            ?.let {
                //更新数据并更新列表ui
                tryJoinRoom(it, view){ lockValue->
                    it.locked = lockValue //更新直播间数据上锁状态，并刷新列表项
                    // The room was updated in place inside the row's list, so notifying this
                    // position with the "isLocked" payload lets the row redraw from that object.
                    adapter.notifyItemChanged(
                        position,
                        "isLocked"
                    )
                }
            }
    }

    /**
     * Index 4 matches drop(TOP_ROOM_COUNT).getOrNull(1) in onBindViewHolder.
     */
    private fun onListItem2Click(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (adapter.items.getOrNull(position) as List<LiveRoomList>?)?.getOrNull(4)
            ?.let {
                // Same flow as the first card, but for the room at index 4.
                tryJoinRoom(it, view){ lockValue->
                    //更新数据并更新列表ui
                    it.locked = lockValue //更新直播间数据上锁状态，并刷新列表项
                    adapter.notifyItemChanged(
                        position,
                        "isLocked"
                    )
                }
            }
    }
}
