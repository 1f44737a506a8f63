package com.raldario.winwin.ui.live.hall.banner

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.adapter.BindingSimpleAdapter
import com.raldario.winwin.databinding.LiveRoomHallPopularityStarSingleItemBinding
import com.raldario.winwin.model.live.LiveRoomStarBean
import com.raldario.winwin.service.LiveServiceProvider

/**
 * One full-width row whose single item is the idol list (/api/star/list), shown as a grid of
 * stars; tapping a star enters its room.
 */
class LiveRoomHallPopularityStarSingleItemAdapter :
    BindingSimpleAdapter<List<LiveRoomStarBean>, LiveRoomHallPopularityStarSingleItemBinding>(
        LiveRoomHallPopularityStarSingleItemBinding::inflate
    ) {
    /** One inner grid shared by every holder; each bind replaces its list. */
    val starAdapter by lazy { LiveRoomHallPopularityStarAdapter() }

    override fun isFullSpanItem(itemType: Int): Boolean = true

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<LiveRoomHallPopularityStarSingleItemBinding> {
        val holder = super.onCreateViewHolder(context, parent, viewType)
        holder.binding.rv.layoutManager = GridLayoutManager(context, 3)
        holder.binding.rv.adapter = starAdapter
        starAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { LiveServiceProvider.enterLiveRoom(it.roomId) }
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BindingHolder<LiveRoomHallPopularityStarSingleItemBinding>,
        item: List<LiveRoomStarBean>?
    ) {
        super.onBindViewHolder(holder, item)
        starAdapter.submitList(item)
    }
}
