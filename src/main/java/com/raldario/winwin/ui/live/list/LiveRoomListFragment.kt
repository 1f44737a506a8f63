/*
 * Shows live rooms grouped by category, with one tab and one pager page per category. When the
 * fragment first becomes visible it asks the view model to load the categories. The observer set
 * up in initObserve receives the result, and only a Success carrying non-null data reaches
 * showCategories, which builds the tabs and the pager together. A tab-selection callback
 * registered in onViewsReady then recolours the tab labels.
 */
package com.raldario.winwin.ui.live.list

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.raldario.base.BaseFragment
import com.raldario.base.R
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomListFragmentBinding
import com.raldario.winwin.model.live.LiveCategoryBean
import kotlinx.coroutines.launch

class LiveRoomListFragment : BaseFragment<LiveRoomListFragmentBinding>() {

    /**
     * The viewModels() delegate scopes the view model to this fragment, so it survives
     * configuration changes.
     */
    private val viewModelLazy: LiveRoomListViewModel by viewModels()
    private val viewModel: LiveRoomListViewModel
        get() = viewModelLazy

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.tab.configTabLayoutConfig {
            // The colour is applied as a span on the tab's existing text rather than as the
            // TextView colour. The selected tab is taken as the first entry of selectViewList.
            onSelectViewChange = { itemView, selectViewList, reselect, fromUser ->
                // The previously selected tab goes back to the normal colour
                if (itemView is TextView) {
                    itemView.text = SpanTextBuilder.applyColorSpan(
                        itemView.text,
                        Color.parseColor("#500093"),
                        1f.dpToPx()
                    )
                }
                selectViewList.first().let {
                    if (it is TextView) {
                        it.text = SpanTextBuilder.applyColorSpan(
                            it.text,
                            Color.parseColor("#6F2A00"),
                            1f.dpToPx()
                        )
                    }
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // The collect runs for the life of lifecycleScope, and non-Success states are ignored.
            viewModel.categoriesState.collect { state ->
                when (state) {
                    is UiState.Success -> {
                        state.data?.let { showCategories(it) }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun showCategories(categories: List<LiveCategoryBean>) {
        categories.forEach {
            val view = TextView(requireContext())
            val desc = it.desc
            // A category with a null desc gets a tab with no text.
            view.text = if (desc == null) null else SpanTextBuilder.applyColorSpan(
                desc,
                Color.parseColor("#500093"),
                1f.dpToPx()
            )
            // The tag stores the category code on the tab view.
            view.tag = it.code
            view.gravity = Gravity.CENTER
            view.setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 0)
            view.minWidth = 93.dpToPxInt()
            view.typeface = Typeface.create(
                ResourcesCompat.getFont(view.context, R.font.asap_black),
                Typeface.BOLD
            )
            binding.tab.addView(view)
        }

        // Swiping is turned off, so pages change only through the tabs.
        binding.vp.isUserInputEnabled = false
        binding.vp.setPagerOffscreenLimit(categories.size)
        // The tabs and the pages are both built from the same list in the same order. Tab n
        // therefore opens categories[n].
        binding.vp.adapter = object : FragmentStateAdapter(this@LiveRoomListFragment) {
            override fun createFragment(position: Int): Fragment {
                return LiveRoomListCategoryFragment.newInstance(
                    categories[position].code,
                    position
                )
            }

            override fun getItemCount(): Int {
                return categories.size
            }

        }
        // Links the pager and the tab layout after the pager adapter is set.
        TabPagerBinder.bind(binding.vp, binding.tab, false)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Categories are loaded on first visibility. The result comes back through categoriesState
        // rather than as a return value.
        viewModel.loadCategories()
    }
}
