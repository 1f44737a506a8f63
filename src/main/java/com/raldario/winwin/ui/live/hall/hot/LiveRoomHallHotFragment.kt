/*
 * Shows a row of category tabs above a ViewPager2, with one page for each category passed in
 * through newInstance. initView reads the list back from the arguments, and setupTabs builds a tab
 * view and a page for each entry, then links the pager to the tab layout. onViewsReady installs a
 * selection listener that restyles tab views as the selection moves. If the arguments hold no
 * list, neither tabs nor a pager adapter are set up.
 */
package com.raldario.winwin.ui.live.hall.hot

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import pager.TabPagerBinder

import com.angcyo.tablayout.DslTabLayoutConfig
import com.raldario.base.BaseFragment
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHallHotFragmentBinding
import com.raldario.winwin.model.live.LiveVideoCategoryBean
import com.raldario.winwin.ui.live.hall.LiveRoomHallListFragment
import com.raldario.winwin.ui.live.hall.pk.LiveRoomHallPkFragment
import com.raldario.winwin.ui.main.widgit.LiveHotTabItemView

class LiveRoomHallHotFragment :
    BaseFragment<LiveRoomHallHotFragmentBinding>() {

    companion object {
        fun newInstance(
            categoryCode: String?,
            cateList: ArrayList<LiveVideoCategoryBean.CateListBean>?
        ) = LiveRoomHallHotFragment().apply {
            // Both values go into arguments under the keys that getCateList and getCategoryCode
            // read back, so the keys must match in all three places.
            arguments =
                Bundle().apply {
                    putString("categoryCode", categoryCode)
                    putParcelableArrayList(
                        "cateList",
                        cateList
                    )
                }
        }

        private fun DslTabLayoutConfig.configTabLayout() {
            onSelectViewChange = { view, selectViewList, selected, fromUser ->
                onTabSelectChanged(
                    view,
                    selectViewList,
                    selected,
                    fromUser
                )
            }
        }

        private fun onTabSelectChanged(
            view: View?,
            selectViewList: List<View>,
            selected: Boolean,
            fromUser: Boolean
        ) {
            // Only deselection does any work. The view losing selection refreshes its text, and
            // the first view in selectViewList gets applyTextStyle. first() throws if that list is
            // empty, and the safe casts skip views that are not LiveHotTabItemView.
            if (!selected) {
                view?.let {
                    (it as? LiveHotTabItemView)?.refreshText()
                }
                val firstSelectChangedItem = selectViewList.first()
                (firstSelectChangedItem as? LiveHotTabItemView)?.apply {
                    applyTextStyle()
                }
            }
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.dslTab.configTabLayoutConfig {
            configTabLayout()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getCateList()?.let {
            setupTabs(it)
        }
    }

    fun getCateList() = arguments?.getParcelableArrayList<LiveVideoCategoryBean.CateListBean>("cateList")

    fun getCategoryCode() = arguments?.getString("categoryCode")

    private fun setupTabs(cateList: List<LiveVideoCategoryBean.CateListBean>) {
        // With three categories, index 0 gets the head background, index 1 the center one and
        // index 2 the after one. A single category is both index 0 and lastIndex, and the head
        // branch wins.
        cateList.forEachIndexed { index, item ->
            // First and last tabs get their own edge backgrounds
            val resDrawable = if (index == 0) {
                ResourcesHelper.getDrawable(R.drawable.selector_live_room_hall_hot_tab_head_bg)
            } else if (index == cateList.lastIndex) {
                ResourcesHelper.getDrawable(R.drawable.selector_live_room_hall_hot_tab_after_bg)
            } else {
                ResourcesHelper.getDrawable(R.drawable.selector_live_room_hall_hot_tab_center_bg)
            }
            binding.dslTab.addView(
                LiveHotTabItemView(requireContext()).apply {
                    // A null category name becomes an empty label.
                    setData(resDrawable, item.iconUrl, item.name.orEmpty())
                }
            )
        }

        binding.vp.apply {
            // Swiping is disabled, so pages change only through the tab layout.
            isUserInputEnabled = false
            setPagerOffscreenLimit(cateList.size)
            binding.vp.adapter = object : FragmentStateAdapter(this@LiveRoomHallHotFragment) {
                // Ids are compared as strings, so an id such as "01" does not match "1" and falls
                // through to the generic list fragment.
                override fun createFragment(position: Int): Fragment {
                    // Category "1" opens the hot list, "5" the PK hall
                    return when(cateList[position].id) {
                        "1" -> LiveRoomHallHotListFragment.newInstance(cateList[position].id)
                        "5" -> LiveRoomHallPkFragment()
                        else -> LiveRoomHallListFragment.newInstance(cateList[position].id)
                    }
                }

                override fun getItemCount(): Int = cateList.size
            }
            TabPagerBinder.bind(
                binding.vp,
                binding.dslTab,
                false
            )
        }
    }

}
