/*
 * Sets up an advertising banner carousel for one list row, with a rounded-rectangle page indicator
 * in its bottom-right corner, and sends taps to AppTaskJumpHelper. onCreateViewHolder builds the
 * banner once around an empty LiveBannerAdapter. bindData later replaces its pages with the row's
 * banner list, and the companion's onBannerClick reads the urlRouter of each tapped item.
 */
package com.raldario.winwin.ui.live.hall.banner

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding.adapter.BindingSimpleAdapter
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.LiveRoomHallBannerItemBinding
import com.raldario.winwin.helper.AppTaskJumpHelper
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

/**
 * 直播间广告位适配器
 */
class LiveRoomHallBannerAdapter : BindingSimpleAdapter<List<LiveVideoRoomListBean.LiveBannerListBean>, LiveRoomHallBannerItemBinding>(LiveRoomHallBannerItemBinding::inflate){
    override fun isSingleItemType(viewType: Int): Boolean {
        return true
    }

    override fun bindData(
        holder: BindingHolder<LiveRoomHallBannerItemBinding>,
        data: List<LiveVideoRoomListBean.LiveBannerListBean>?
    ) {
        super.bindData(holder, data)
        // The banner's pages come only from this call, because the banner is created with an empty
        // adapter.
        holder.binding.liveBanner.setDatas(data)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<LiveRoomHallBannerItemBinding> {
        val holder= super.onCreateViewHolder(context, parent, viewType)
        holder.binding.liveBanner.apply {
            // Pages animate for 1000 ms and advance every 3000 ms in an endless loop, with
            // auto-play tied to the parent's lifecycle owner. The indicator draws pages 5dp wide
            // and the current page 9dp wide, in white over 40%-opaque white. Indicators are spaced
            // 2dp apart and inset 8dp from the right and bottom.
            addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
                .setOrientation(Banner.HORIZONTAL)
                .setAdapter(LiveBannerAdapter(emptyList()),true)
                .setIndicator(RectangleIndicator(this@LiveRoomHallBannerAdapter.context))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#66FFFFFF"))
                .setIndicatorRadius(90.dpToPxInt())
                .setIndicatorWidth(5.dpToPxInt(),9.dpToPxInt())
                .setIndicatorHeight(5.dpToPxInt())
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorSpace(2.dpToPxInt())
                .setIndicatorMargins(IndicatorConfig.Margins(0.dpToPxInt(),0,8.dpToPxInt(),8.dpToPxInt()))
                .setScrollTime(1000)
                .setLoopTime(3000)
            setOnBannerListener { any, i -> onBannerClick(any,i) }
        }
        return holder
    }

    private companion object{
        /**
         * A banner item without a urlRouter does nothing when tapped.
         */
        @JvmStatic
        fun onBannerClick(o:Any?,position:Int){
            (o as LiveVideoRoomListBean.LiveBannerListBean).urlRouter?.let {
                AppTaskJumpHelper.handleTask(it)
            }
        }
    }
}
