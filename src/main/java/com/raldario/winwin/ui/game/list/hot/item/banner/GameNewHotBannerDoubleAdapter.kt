/*
 * Renders one list row holding a horizontal, auto-looping banner whose pages are pairs of optional
 * games. Every holder this adapter creates gets the same GameDoubleBannerAdapter, which is built
 * lazily on the first getAdapter call. convert replaces the banner's data with setDatas. The
 * banner's foreground artwork is chosen once, when the holder is created, from the audit switch.
 */
package com.raldario.winwin.ui.game.list.hot.item.banner

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.BindingSimpleAdapter
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.GameNewHotBannerDoubleItemBinding
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.ui.game.list.GameDoubleBannerAdapter
import com.youth.banner.Banner

class GameNewHotBannerDoubleAdapter : BindingSimpleAdapter<List<Pair<GameBean?, GameBean?>>, GameNewHotBannerDoubleItemBinding>(
    GameNewHotBannerDoubleItemBinding::inflate
) {

    companion object {

        fun createEmptyAdapter(): GameDoubleBannerAdapter{
            return GameDoubleBannerAdapter(emptyList())
        }

    }

    /**
     * Created on first access and then reused, so every banner built by this adapter shares one
     * GameDoubleBannerAdapter instance.
     */
    val adapterLazy: Lazy<GameDoubleBannerAdapter> = lazy {
        createEmptyAdapter()
    }

    fun getAdapter(): GameDoubleBannerAdapter {
        return adapterLazy.value
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<GameNewHotBannerDoubleItemBinding> {
        return super.onCreateViewHolder(context, parent, viewType).apply {
            binding.doubleGameBanner.run {
                // Scroll duration and loop interval are both 5000 here, and the true passed with
                // the shared adapter turns on infinite looping.
                addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
                    .setOrientation(Banner.HORIZONTAL)
                    .setAdapter(this@GameNewHotBannerDoubleAdapter.getAdapter(), true)
                    .setScrollTime(5000)
                    .setLoopTime(5000)
            }

            // The switch is read only when a holder is created, so a later change to it does not
            // affect holders that already exist.
            if (AppConfigServiceProvider.isAuditSwitchOn()) {
                binding.doubleGameBanner.setForeground(ResourcesHelper.getDrawable(R.mipmap.home_game_hot_game_bg))
            } else {
                binding.doubleGameBanner.setForeground(ResourcesHelper.getDrawable(R.mipmap.home_game_peso_game_bg))
            }
        }
    }

    override fun convert(holder: BindingHolder<GameNewHotBannerDoubleItemBinding>, data: List<Pair<GameBean?, GameBean?>>?) {
        super.convert(holder, data)
        holder.binding.doubleGameBanner.setDatas(data)
        if (data != null && data.size > 1) {
            holder.binding.doubleGameBanner.viewPager2.children.firstOrNull { it is RecyclerView }?.let {
                (it as RecyclerView).isNestedScrollingEnabled = false
            }
        }
    }

}
