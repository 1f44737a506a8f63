/*
 * Binds live-room entries into list rows and, on a throttled item click, asks LiveServiceProvider
 * to join that room with this adapter's source. If the join is rejected because the room is
 * locked, the callback writes the lock value into the clicked item and notifies that position with
 * a payload. The payload overload of onBindViewHolder then updates only the lock state instead of
 * rebinding the whole row.
 */
package com.raldario.winwin.ui.live.hall

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import click.setOnThrottledItemClick as bindOnClick
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.winwin.databinding.LiveRoomHallListItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean.LiveRoomList
import com.raldario.winwin.service.LiveServiceProvider

/**
 * source defaults to an empty string, may be null, and is passed unchanged to joinRoom.
 */
class LiveRoomHallListAdapter(private val source: String? = "") :
    BindingQuickAdapter<LiveRoomList, LiveRoomHallListItemBinding>(
        LiveRoomHallListItemBinding::inflate
    ) {

    init {
        bindOnClick { adapter, view, i ->
            val list = adapter.items[i]
            view.launchInViewLifecycle {
                LiveServiceProvider.joinRoom(
                    list.roomId,
                    source,
                    object : LiveServiceProvider.TryJoinRoomResult {
                        // The room is locked: store the state and refresh only the lock badge
                        override suspend fun onEnterRoomRejectByLock(locked: Int) {
                            super.onEnterRoomRejectByLock(locked)
                            list.isLocked = locked
                            adapter.notifyItemChanged(i, "isLocked")
                        }

                    }
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomHallListItemBinding>,
        position: Int,
        item: LiveRoomList?
    ) {
        super.onBindViewHolder(holder, position, item)
        holder.binding.itemView.setData(item)
        // The full bind also sets the gold bag icon height to 40 dp in pixels, which the payload
        // path leaves as it is.
        holder.binding.itemView.setGoldBagIcHeight(dpToPxInt(40))
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomHallListItemBinding>,
        position: Int,
        item: LiveRoomList?,
        payloads: List<Any>
    ) {
        // Any non-empty payload list is treated as a lock change: only isLocked == 1 shows the row
        // as locked, so 0 or a null item shows it unlocked.
        if (payloads.isNotEmpty()) {
            holder.binding.itemView.setLocked(item?.isLocked == 1)
        } else {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }
}
