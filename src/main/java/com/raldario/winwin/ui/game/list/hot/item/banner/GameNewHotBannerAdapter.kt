/*
 * Renders one list row holding a horizontal, auto-looping banner of games, where the row's data is
 * the whole List<GameBean> for that banner. onCreateViewHolder configures each holder's banner
 * once, with an empty GameHomeBannerAdapter, indicator drawables and timing. convert then pushes
 * the list into the banner with setDatas, and turns off nested scrolling on the ViewPager2's inner
 * RecyclerView when there is more than one game.
 */
package com.raldario.winwin.ui.game.list.hot.item.banner

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.BindingSimpleAdapter
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.GameNewHotBannerItemBinding
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.ui.game.list.GameHomeBannerAdapter
import com.raldario.winwin.widgit.indicator.NoAlphaDrawableIndicator
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig

/**
 * 首页-游戏-推荐 Banner
 */
class GameNewHotBannerAdapter : BindingSimpleAdapter<List<GameBean>, GameNewHotBannerItemBinding>(GameNewHotBannerItemBinding::inflate) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameNewHotBannerItemBinding> {
        return super.onCreateViewHolder(context, parent, viewType).apply {
            binding.gameBanner.run {
                // The lifecycle owner is looked up from the parent's view tree so the banner's
                // looping follows that owner. The true passed to setAdapter turns on infinite
                // looping, and 1000 and 3000 are the page scroll duration and the pause between
                // pages.
                addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
                    .setOrientation(Banner.HORIZONTAL)
                    .setAdapter(GameHomeBannerAdapter(emptyList()), true)
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .setIndicatorMargins(IndicatorConfig.Margins(dpToPxInt(3), 0, dpToPxInt(3), dpToPxInt(8)))
                    .setIndicatorSpace(dpToPxInt(3))
                    .setIndicatorWidth(dpToPxInt(11), dpToPxInt(11))
                    .setIndicator(
                        NoAlphaDrawableIndicator(
                            context,
                            R.mipmap.ic_home_game_top_banner_normal,
                            R.mipmap.ic_home_game_top_banner_selected
                        )
                    )
                    .setScrollTime(1000)
                    .setLoopTime(3000)
            }
        }
    }

    override fun convert(holder: BindingHolder<GameNewHotBannerItemBinding>, data: List<GameBean>?) {
        super.convert(holder, data)
        holder.binding.gameBanner.setDatas(data)
        // Only a banner with two or more pages can be swiped, so nested scrolling is disabled only
        // then. With null, empty or single-item data the inner RecyclerView is left as it is.
        if (data != null && data.size > 1) {
            holder.binding.gameBanner.viewPager2.children.firstOrNull { it is RecyclerView }?.let {
                (it as RecyclerView).isNestedScrollingEnabled = false
            }
        }
    }
}
