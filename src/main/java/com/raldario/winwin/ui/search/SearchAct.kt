/*
 * Builds a search screen with two pages, user search and game search, shown in a ViewPager2 that
 * changes page only through a custom tab layout. One list of title and fragment pairs drives both
 * the tab views and the pager adapter, so its order sets the order of both tabs and pages.
 * Selection styling and the back button are wired in onReady.
 */
package com.raldario.winwin.ui.search

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.raldario.base.BaseActivity
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.SearchActBinding

class SearchAct : BaseActivity<SearchActBinding>() {
    override fun getPaddingViews(): List<View>? {
        return mutableListOf(binding.ivBack, binding.tab, binding.vp)
    }

    override fun onReady() {
        super.onReady()
        binding.run {
            ivBack.setOnClick {
                finish()
            }
            tab.configTabLayoutConfig {
                // Reset the previous tab's style and highlight the newly selected one
                onSelectViewChange = { itemView, selectViewList, selected, reselect ->
                    (itemView as? TextView)?.let {
                        it.setBackgroundResource(R.drawable.bg_bnt_purple_to_blue_h28)
                        // A zero radius removes the shadow, so a deselected tab looks like the
                        // unselected tabs created in initView.
                        it.setShadowLayer(0f, 0f, 0f, 0)
                    }
                    (selectViewList.first() as? TextView)?.let {
                        it.setBackgroundResource(R.drawable.bg_bnt_green_h28)
                        it.setShadowLayer(3f, 0f, 1f, "#184F18".toColorInt())
                    }
                }

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvBar.text = ResourcesHelper.getString2(R.string.str_common_page_search).let {
            it.build("#3D0678".toColorInt(), dpToPx(2f))
        }
        // The fragments are created once here, and createFragment returns these same instances by
        // position.
        val tabDesList = mutableListOf(
            Pair(ResourcesHelper.getString2(R.string.str_common_user_search), SearchUserFragment()),
            Pair(ResourcesHelper.getString2(R.string.str_common_game_search), SearchGameFragment())
        )
        tabDesList.forEach {
            // Each tab starts with the unselected purple-to-blue background and no shadow, the
            // same look that onSelectViewChange restores.
            binding.tab.addView(TextView(this).apply {
                text = it.first
                gravity = Gravity.CENTER
                minWidth = dpToPxInt(110)
                setPadding(dpToPxInt(20), 0, dpToPxInt(20), 0)
                setBackgroundResource(R.drawable.bg_bnt_purple_to_blue_h28)
                typeface = Typeface.create(
                    ResourcesCompat.getFont(context, com.raldario.base.R.font.asap_bold),
                    Typeface.BOLD
                )
            })
        }
        // Swiping is turned off, so the page changes only when a tab is chosen.
        binding.vp.setUserInputEnabled(false)
        // The limit equals the page count of two, so both search pages stay loaded.
        binding.vp.setPagerOffscreenLimit(tabDesList.size)
        binding.vp.setAdapter(object :
            FragmentStateAdapter(this@SearchAct) {
            override fun getItemCount(): Int = tabDesList.size
            override fun createFragment(position: Int): Fragment = tabDesList[position].second
        })
        TabPagerBinder.bind(binding.vp, binding.tab, false)
    }


}
