/*
 * Renders one auto-scrolling banner of live rooms per item, and tapping a slide enters that room.
 * Each holder's banner is set up once in onCreateViewHolder with an empty guide adapter and the
 * indicator style. Convert then swaps in the item's room list, and clicks go through the
 * companion's enterLiveRoom.
 */
package com.raldario.winwin.ui.game.list.hot.item

import app.binding.adapter.BindingSimpleAdapter
import app.binding.adapter.BindingSimpleAdapter.BindingHolder
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.R
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.winwin.databinding.GameNewHotLiveItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.live.list.LiveRoomGuideBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

class GameNewHotLiveAdapter :
    BindingSimpleAdapter<List<LiveRoomListBean.LiveRoomList>?, GameNewHotLiveItemBinding>(GameNewHotLiveItemBinding::inflate) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameNewHotLiveItemBinding> {
        val holder = super.onCreateViewHolder(context, parent, viewType)
        with(holder.binding.banner) {
            // Ties the banner to the parent view tree's lifecycle owner, which is null if none is
            // set there yet. The chain styles a right-aligned indicator with an opaque white
            // selected bar and 40%-alpha white bars for the rest. Slides change every 3000 ms with
            // a 1000 ms scroll.
            addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
                .setOrientation(Banner.HORIZONTAL)
                .setAdapter(
                    LiveRoomGuideBannerAdapter(
                        emptyList(),
                        R.mipmap.base_img_placeholder_352x438
                    ), true
                )
                .setIndicator(RectangleIndicator(this@GameNewHotLiveAdapter.context))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#66FFFFFF"))
                .setIndicatorRadius(dpToPxInt(90))
                .setIndicatorWidth(dpToPxInt(5), dpToPxInt(9))
                .setIndicatorHeight(dpToPxInt(5))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorSpace(dpToPxInt(2))
                .setIndicatorMargins(
                    IndicatorConfig.Margins(
                        dpToPxInt(0),
                        0,
                        dpToPxInt(8),
                        dpToPxInt(8)
                    )
                )
                .setScrollTime(1000)
                .setLoopTime(3000L)
            // Set once per holder, so the same handler serves whatever room list convert later
            // supplies.
            setOnBannerListener { data, position -> enterLiveRoom(this, data, position) }
        }
        return holder
    }

    override fun convert(
        holder: BindingHolder<GameNewHotLiveItemBinding>,
        item: List<LiveRoomListBean.LiveRoomList>?
    ) {
        super.convert(holder, item)
        // Replaces the banner's slides with this item's list; a null list is passed straight
        // through.
        holder.binding.banner.setDatas(item)
        // With a null list or zero or one room, the inner list's nested scrolling setting is left
        // as it was.
        if ((item?.size ?: 0) > 1) {
            // Keep the banner's inner RecyclerView from taking part in nested scrolling
            val firstOrNull = holder.binding.banner.viewPager2.children.firstOrNull { it is RecyclerView }
            firstOrNull?.let {
                (firstOrNull as RecyclerView).isNestedScrollingEnabled = false
            }
        }
    }

    companion object {
        private fun enterLiveRoom(banner: Banner<*, *>, data: Any?, position: Int) {
            // The cast throws a ClassCastException if a slide's data is not a live room entry.
            data as LiveRoomListBean.LiveRoomList
            // The room id comes from the tapped slide, and entering the room is started through
            // the banner's view-lifecycle launcher.
            banner.launchInViewLifecycle {
                LiveServiceProvider.enterRoom(data.roomId)
            }
        }
    }

}
