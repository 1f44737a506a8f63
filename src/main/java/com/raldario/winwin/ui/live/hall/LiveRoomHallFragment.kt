/*
 * Builds the live hall screen, a row of category tabs linked to a ViewPager2 of per-category
 * fragments. initData asks the activity-scoped view model to load categories. onPostViewCreated
 * collects categoryState, and each Success with data calls showCategories. showCategories prepends
 * a Follow entry, adds one tab view per entry, creates an adapter that maps each entry's code to a
 * fragment type, binds the tabs to the pager and selects page 1. Click handlers for create room,
 * search and rank are set in onViewsReady. The rank icon animation runs between onResume and
 * onPause.
 */
package com.raldario.winwin.ui.live.hall

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.blankj.utilcode.util.ActivityUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomHallFragmentBinding
import com.raldario.winwin.model.live.LiveVideoCategoryBean
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.live.hall.hot.LiveRoomHallHotFragment
import com.raldario.winwin.ui.live.hall.star.LiveRoomHallStarFragment
import com.raldario.winwin.ui.live.hall.tab.LiveRoomHallTabView
import com.raldario.winwin.ui.search.SearchPortraitActivity
import kotlinx.coroutines.launch

class LiveRoomHallFragment : BaseFragment<LiveRoomHallFragmentBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * categoryState.
     */
    private val viewModel: LiveRoomHallListViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivTopLogo.setStatusBarTopMargin(true)
    }

    /**
     * Tab views are appended to liveTab and are not cleared first. Page positions match list1
     * indices, for example three categories give four pages with Follow at 0.
     */
    fun showCategories(list: List<LiveVideoCategoryBean>) {
        val list1 = list.toMutableList()
        // Works on a copy, so inserting Follow at index 0 leaves the caller's list unchanged and
        // shifts every category one position right.
        list1.add(0,LiveVideoCategoryBean("FOLLOW","Follow"))
        list1.forEach { bean ->
            binding.liveTab.addView(LiveRoomHallTabView(requireContext()).apply {
                setTabData(bean)
                setPadding(10.dpToPxInt(),0,0,0)
            })
        }
        // User swipes are disabled.
        binding.vpLive.isUserInputEnabled = false
        // The offscreen limit receives the total page count, for example 4 for three categories
        // plus Follow.
        binding.vpLive.setPagerOffscreenLimit(list1.size)
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Each page is chosen by its entry's code. "FOLLOW" is only the inserted entry.
                // "hot" passes its secondList, or an empty list when that is null, as an
                // ArrayList. Any other code opens the generic list fragment with "1" and that
                // code.
                return when (list1.getOrNull(position)?.code) {
                    "FOLLOW" -> {
                        LiveRoomHallFollowFragment()
                    }

                    "idol" -> LiveRoomHallStarFragment()

                    "hot" -> {
                        LiveRoomHallHotFragment.newInstance(
                            list1[position].code,
                            ArrayList(list1[position].secondList ?: emptyList())
                        )
                    }

                    else -> {
                        LiveRoomHallListFragment.newInstance("1", list1[position].code)
                    }
                }
            }

            override fun getItemCount(): Int = list1.size

        }
        binding.vpLive.adapter = pagerAdapter
        // The tabs are linked only after the adapter is set, so the pager already has its pages
        // when they are bound.
        TabPagerBinder.bind(binding.vpLive, binding.liveTab, true)
        // Index 1 is the first category after Follow, so the screen opens on the first loaded
        // category instead of Follow.
        binding.vpLive.setCurrentItem(1)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.ivCreateRoom.setOnClick {
            LiveServiceProvider.openCreateRoom()
        }

        binding.ivSearch.setOnClick {
            ActivityUtils.startActivity(SearchPortraitActivity::class.java)
        }
        binding.rlRank.setOnClick {
            WebNavigator.openWebPage("/portrait/rank",1)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadCategories()
    }
    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // Collection is tied to the view lifecycle and stops when the view is destroyed. Only a
        // Success with non-null data reaches showCategories, and all other states are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.categoryState.collect {
                if (it is UiState.Success) {
                    it.data?.let { data -> showCategories(data) }
                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Clearing on pause and loading a new animation on each resume means the rank animation
        // runs only while the fragment is resumed.
        binding.ivRankAnim.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        val animation = AnimationUtils.loadAnimation(this.context, R.anim.room_anim_set_rank_show)
        binding.ivRankAnim.startAnimation(animation)
    }
}
