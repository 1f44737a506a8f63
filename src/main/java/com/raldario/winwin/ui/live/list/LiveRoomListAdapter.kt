/*
 * Shows a list of live rooms using two kinds of row: a room whose guideList is non-empty becomes a
 * looping banner of guide entries, and every other room becomes a room card. The init block
 * registers both binders and sends each position through getItemType. A tap on a banner page or on
 * a list row calls LiveServiceProvider.fetchRoomDetail with that room's roomId, run in the
 * lifecycle of the view that was tapped.
 */
package com.raldario.winwin.ui.live.list

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.BindingItemBinder
import coil3.load
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.base.ext.loadRounded
import com.raldario.winwin.databinding.LiveListRoomItemBinding
import com.raldario.winwin.databinding.LiveRoomListGuideItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.service.LiveServiceProvider
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import click.setOnThrottledItemClick as onAdapterClick
import app.ui.dialogs.loadImage

class LiveRoomListAdapter : BaseMultiItemAdapter<LiveRoomListBean.LiveRoomList>() {

    /**
     * Banner data is cast straight to LiveRoomList, so any other page type throws
     * ClassCastException here, and the fetch is bound to the banner's lifecycle.
     */
    private fun onGuideBannerClick(banner: Banner<*, *>, data: Any?, pos: Int) {
        val room = data as LiveRoomListBean.LiveRoomList
        banner.launchInViewLifecycle {
            LiveServiceProvider.fetchRoomDetail(room.roomId)
        }
    }

    inner class LiveRoomListGuideItemListener : BindingItemBinder<LiveRoomListBean.LiveRoomList,LiveRoomListGuideItemBinding>(LiveRoomListGuideItemBinding::inflate){

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): InflatedViewHolder {
            // The banner is set up once per view holder with an empty adapter, and each bind then
            // only swaps in new data through setDatas.
            val vh = super.onCreateViewHolder(context, parent, viewType)
            vh.binding.banner.apply {
                // Takes the lifecycle owner from the parent's view tree, so the banner's looping
                // follows that owner rather than the adapter.
                addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
                setOrientation(Banner.HORIZONTAL)
                setAdapter(LiveRoomGuideBannerAdapter(emptyList()),true)
                setIndicator(RectangleIndicator(this@LiveRoomListAdapter.context))
                setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                setIndicatorNormalColor(Color.parseColor("#66FFFFFF"))
                setIndicatorRadius(90.dpToPxInt())
                setIndicatorWidth(5.dpToPxInt(), 9.dpToPxInt())
                setIndicatorHeight(5.dpToPxInt())
                //设置指示器位置（左、中、右）
                setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                //设置指示器显示间距
                setIndicatorSpace(2.dpToPxInt())

                setIndicatorMargins(IndicatorConfig.Margins(
                    0.dpToPxInt(),
                    0,
                    8.dpToPxInt(),
                    8.dpToPxInt()
                ))

                setScrollTime(1000)
                setLoopTime(3000)
            }.setOnBannerListener{ data, position -> onGuideBannerClick(vh.binding.banner, data, position) }
            return vh
        }

        override fun onBinding(
            binding: LiveRoomListGuideItemBinding,
            position: Int,
            data: LiveRoomListBean.LiveRoomList?
        ) {

            // Null data or a null guideList is passed on as it is.
            binding.banner.setDatas(data?.guideList)

            val size = data?.guideList?.size ?: 0
            // Nested scrolling is turned off on the ViewPager2's inner RecyclerView only when
            // there are two or more guide entries; with one entry it is left as it was.
            if (size > 1) {
                //禁用内部 RecyclerView 的嵌套滚动
                binding.banner.viewPager2.children.firstOrNull { it is RecyclerView }
                    ?.apply {
                        (this as RecyclerView).isNestedScrollingEnabled = false
                    }
            }

        }
    }

    inner class LiveRoomListItemListener : BindingItemBinder<LiveRoomListBean.LiveRoomList, LiveListRoomItemBinding>(LiveListRoomItemBinding::inflate){
        override fun onBinding(
            binding: LiveListRoomItemBinding,
            position: Int,
            data: LiveRoomListBean.LiveRoomList?
        ) {
            binding.ivCover.loadRounded(data?.coverUrl, 10f.dpToPx())
            binding.ivGameIc.load(data?.gameIcon)

            binding.tvHot.text = data?.heatValue

            binding.ivCountryFlag.loadImage(data?.countryFlagUrl)

            binding.avatarStackView.setAvatars(data?.users?.map { it.avatar })

            // Hidden unless haveRedPacket is exactly true, so null data or a null flag also hides
            // the bag.
            binding.ivGoldBag.isVisible = data?.haveRedPacket == true

        }

        init {
            // Registered on the outer adapter when this binder is built, so it looks up
            // adapter.items by position and does not check what kind of row was tapped.
            this@LiveRoomListAdapter.onAdapterClick { adapter, view, pos ->
                val room = adapter.items[pos] as LiveRoomListBean.LiveRoomList
                view.launchInViewLifecycle {
                    LiveServiceProvider.fetchRoomDetail(room.roomId)
                }
            }
        }

    }

    /**
     * A null or empty guideList gives 1 and anything else gives 0, then xor 1 flips it. A
     * guideList of size 3 gives 0 xor 1 = 1, the guide banner, and an empty one gives 1 xor 1 = 0,
     * the room card.
     */
    private fun getItemType(position: Int, data: List<LiveRoomListBean.LiveRoomList>): Int {
        val guideList = data.get(position).guideList

        val type = if (guideList.isNullOrEmpty()){
            1
        }else{
            0
        }

        return type.xor(1)
    }

    init {
        // Type 0 goes with the room card binder and type 1 with the guide banner binder, matching
        // the values getItemType returns.
        addItemType(0, LiveRoomListItemListener())
            .addItemType(1, LiveRoomListGuideItemListener())
            .onItemViewType { pos, list->
                getItemType(pos, list)
            }
    }

}
