/*
 * Builds the top banner row of the multi-type game list and runs on every bind of that row. When
 * there is more than one top game, it turns off nested scrolling on the pager's inner RecyclerView
 * and lets the banner intercept touches. It then rebuilds the banner's adapter, indicator and
 * timing, and loads `item.topList`. A tap on a page opens that game through `GameServiceProvider`.
 * Lifecycle registration is tracked per banner view so that repeated binds of the same row do not
 * register again.
 */
package com.raldario.winwin.ui.game.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.BindingItemBinder
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.GameMaxListItemBinding
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.model.game.GameWinBean
import com.raldario.winwin.service.GameServiceProvider
import com.raldario.winwin.widgit.indicator.NoAlphaDrawableIndicator
import com.youth.banner.config.IndicatorConfig
import java.util.Collections
import java.util.WeakHashMap

/**
 * 多类型游戏列表：顶部 Banner 条目
 */
class GameBannerBinder(
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> GameMaxListItemBinding,
) : BindingItemBinder<GameBean, GameMaxListItemBinding>(bindingInflater) {

    /**
     * The set is backed by a `WeakHashMap`, so a banner view stays in it only while something else
     * still references that view. The set belongs to this binder, so every banner row the binder
     * binds shares it.
     */
    private val observedBanners: MutableSet<View> =
        Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    override fun onBindItem(binding: GameMaxListItemBinding, position: Int, item: GameBean?) {
        if (item == null) return
        // With one or zero top games, the inner RecyclerView is left untouched. For example, a
        // `topList` of size 1 skips this block, and `setIntercept(false)` is used below.
        if (item.topList.size > 1) {
            // 禁用 ViewPager2 内部 RecyclerView 的嵌套滚动
            binding.gameBanner.viewPager2
                .children
                .find { it is RecyclerView }
                ?.let { it as RecyclerView }
                ?.apply {
                    isNestedScrollingEnabled = false
                }
        }
        binding.gameBanner.run {
            // The lifecycle owner is looked up from the view tree; a banner registers its
            // observer only once.
            val owner = this.findViewTreeLifecycleOwner()
            // `add` returns true only the first time this banner is seen. When no owner is found,
            // the call is made with a null owner every time.
            if (owner == null || observedBanners.add(this)) {
                addBannerLifecycleObserver(owner)
            }
            // Every bind creates a new `GameHomeBannerAdapter` that starts empty, and `setDatas`
            // below fills it. The values 1000 and 3000 are the page-scroll time and the auto-loop
            // interval.
            setOrientation(RecyclerView.HORIZONTAL)
                .setAdapter(GameHomeBannerAdapter(emptyList()), true)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorMargins(
                    IndicatorConfig.Margins(
                        3.dpToPxInt(),
                        0,
                        3.dpToPxInt(),
                        8.dpToPxInt()
                    )
                )
                .setIndicatorSpace(3.dpToPxInt())
                .setIndicatorWidth(11.dpToPxInt(), 11.dpToPxInt())
                .setIndicator(
                    NoAlphaDrawableIndicator(
                        context,
                        R.mipmap.ic_home_game_top_banner_normal,
                        R.mipmap.ic_home_game_top_banner_selected,
                    )
                )
                .setScrollTime(1000)
                .setIntercept(item.topList.size > 1)
                .setLoopTime(3000)
            setDatas(item.topList)
            // The listener is replaced on each bind. Each page's data is cast to `GameWinBean`,
            // and only its `gameId` is used.
            setOnBannerListener { data, _ ->
                val bean = data as GameWinBean
                GameServiceProvider.openGame(bean.gameId)
            }
        }
    }
}
