/*
 * Shows one full-width row holding a horizontal, looping banner of LiveRoomStarBean entries. The
 * banner is set up once per view holder in onCreateViewHolder with an empty
 * LiveRoomStarBannerAdapter. Each bindData call then hands the whole list to the banner through
 * setDatas. A tap on a page goes through handleBannerClick, which casts the page data and launches
 * fetchRoomDetail for its roomId in the lifecycle scope of the banner's view tree.
 */
package com.raldario.winwin.ui.live.hall.banner

import app.binding.adapter.BindingSimpleAdapter
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.LiveRoomHallBannerSingleItemBinding
import com.raldario.winwin.model.live.LiveRoomStarBean
import com.raldario.winwin.service.LiveServiceProvider
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.launch

class LiveRoomHallBannerSingleItemAdapter :
    BindingSimpleAdapter<List<LiveRoomStarBean>, LiveRoomHallBannerSingleItemBinding>(
        LiveRoomHallBannerSingleItemBinding::inflate
    ) {

    /**
     * Reports every position as full span, whatever its index.
     */
    override fun isFullSpan(position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<LiveRoomHallBannerSingleItemBinding> {
        // Banner styling and the click listener are applied only when a holder is created, not on
        // each bind. also() returns the same holder that the base class inflated.
        return super.onCreateViewHolder(context, parent, viewType).also { holder ->
            holder.binding.banner.apply {
                // The parent's view-tree lifecycle owner lets the banner start and stop
                // auto-looping with that lifecycle. A page change starts every 3000 ms, and its
                // scroll takes 1000 ms. The unselected indicator colour #66FFFFFF is white at
                // 0x66/0xFF, about 40% alpha.
                addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
                    .setOrientation(Banner.HORIZONTAL)
                    .setAdapter(LiveRoomStarBannerAdapter(emptyList()), true)
                    .setIndicator(RectangleIndicator(context))
                    .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                    .setIndicatorNormalColor(Color.parseColor("#66FFFFFF"))
                    .setIndicatorRadius(90.dpToPxInt())
                    .setIndicatorWidth(6.dpToPxInt(), 10.dpToPxInt())
                    .setIndicatorHeight(6.dpToPxInt())
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setIndicatorSpace(3.dpToPxInt())
                    .setIndicatorMargins(
                        IndicatorConfig.Margins(
                            0.dpToPxInt(),
                            0,
                            14.dpToPxInt(),
                            35.dpToPxInt()
                        )
                    )
                    .setScrollTime(1000)
                    .setLoopTime(3000)

                // The listener gets the page item typed as Any?, so the type check is left to
                // handleBannerClick.
                setOnBannerListener { data, position ->
                    handleBannerClick(this, data, position)
                }
            }
        }
    }

    /**
     * The base binding runs first, then the same list, which may be null, goes to the banner
     * unchanged.
     */
    override fun bindData(holder: BindingHolder<LiveRoomHallBannerSingleItemBinding>, data: List<LiveRoomStarBean>?) {
        super.bindData(holder, data)
        holder.binding.banner.setDatas(data)
    }

    private fun handleBannerClick(banner: Banner<*, *>, data: Any?, position: Int) {
        // A page item that is not a LiveRoomStarBean, null included, ends the click without doing
        // anything.
        val roomStarBean = data as? LiveRoomStarBean ?: return

        // If the banner has no view-tree lifecycle owner, the safe calls skip the launch.
        // Otherwise the coroutine is cancelled when that owner is destroyed.
        banner.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            LiveServiceProvider.fetchRoomDetail(roomStarBean.roomId)
        }
    }
}
