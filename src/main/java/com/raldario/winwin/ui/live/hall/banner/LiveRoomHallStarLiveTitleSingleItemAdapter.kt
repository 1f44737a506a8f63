/*
 * Adds one full-span title row whose data is a list of LiveRoomList. The overrides only call into
 * BindingSimpleAdapter, so nothing from the list reaches the view here.
 */
package com.raldario.winwin.ui.live.hall.banner

import app.binding.adapter.BindingSimpleAdapter
import android.content.Context
import android.view.ViewGroup
import com.raldario.winwin.databinding.LiveRoomHallStarLiveTitleSingleItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean.LiveRoomList

class LiveRoomHallStarLiveTitleSingleItemAdapter :
    BindingSimpleAdapter<List<LiveRoomList>, LiveRoomHallStarLiveTitleSingleItemBinding>(
        LiveRoomHallStarLiveTitleSingleItemBinding::inflate
    ) {

    /**
     * Every position is treated as full span.
     */
    override fun isFullSpan(position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<LiveRoomHallStarLiveTitleSingleItemBinding> {
        // Hands back the base holder without any setup of its own.
        return super.onCreateViewHolder(context, parent, viewType)
    }

    override fun bindData(
        holder: BindingHolder<LiveRoomHallStarLiveTitleSingleItemBinding>,
        data: List<LiveRoomList>?
    ) {
        // The list is passed to the base binding only and is not read in this class.
        super.bindData(holder, data)
    }


}
