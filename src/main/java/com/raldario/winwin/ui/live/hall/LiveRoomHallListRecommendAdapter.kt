/*
 * Works like the main hall adapter, but for recommended rooms. A throttled item click joins the
 * clicked room without passing a source. A lock rejection stores the lock value on the item and
 * notifies its position with a payload, so the payload bind refreshes only the lock state.
 */
package com.raldario.winwin.ui.live.hall

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import click.setOnThrottledItemClick as bindOnClick
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.winwin.databinding.LiveRoomHallListRecommendItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean.LiveRoomList
import com.raldario.winwin.service.LiveServiceProvider

class LiveRoomHallListRecommendAdapter :
    BindingQuickAdapter<LiveRoomList, LiveRoomHallListRecommendItemBinding>(
        LiveRoomHallListRecommendItemBinding::inflate,
    ) {
    init {
        bindOnClick { adapter, view, i ->
            val list = adapter.items[i]
            // The clicked item and index i are captured at click time and used again when the
            // rejection callback runs.
            view.launchInViewLifecycle {
                LiveServiceProvider.joinRoom(
                    roomId = list.roomId,
                    result = object : LiveServiceProvider.TryJoinRoomResult {
                        // The room is locked: store the state and refresh only the lock badge
                        override suspend fun onEnterRoomRejectByLock(locked: Int) {
                            super.onEnterRoomRejectByLock(locked)
                            list.isLocked = locked
                            adapter.notifyItemChanged(i, "isLocked")
                        }
                    },
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomHallListRecommendItemBinding>,
        position: Int,
        item: LiveRoomList?,
    ) {
        // The full bind hands the whole item to the row view, and unlike the main hall adapter it
        // sets no icon height.
        super.onBindViewHolder(holder, position, item)
        holder.binding.itemView.setData(item)
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomHallListRecommendItemBinding>,
        position: Int,
        item: LiveRoomList?,
        payloads: List<Any>
    ) {
        // A non-empty payload list takes the partial path and shows the row as locked only when
        // isLocked is 1. An empty list falls through to the full bind.
        if (payloads.isNotEmpty()) {
            holder.binding.itemView.setLocked(item?.isLocked == 1)
        } else {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }
}
