/*
 * Shows a live room ranking as three pages, for day, week and month, each a
 * LiveRoomPlayerListTabFragment built with the ranking type taken from the arguments. The room
 * ViewModel is found through the enclosing LiveRoomFragment and decides whether the external-room
 * tip is shown. A ViewPager2 holds the pages, and a DslTabLayout linked to it by TabPagerBinder
 * shows their titles. A user click inside any page is sent as an OpenUserInfoPanel event to the
 * activity-scoped LiveRoomManViewModel. Create instances with newInstance or its two wrappers so
 * that tabType and the optional selected tab are set.
 */
package com.raldario.winwin.ui.room.users.playerlist

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.DslTabLayoutConfig
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelCreator
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPlayerListFragmentBinding
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import kotlin.LazyThreadSafetyMode
import pager.TabPagerBinder
import app.room.panel.RoomPanelEvent

class LiveRoomPlayerListFragment : BaseFragment<LiveRoomPlayerListFragmentBinding>() {

    /**
     * Shares one LiveRoomViewModel with the LiveRoomFragment that hosts this fragment, so every
     * child page of that room sees the same room state.
     */
    private val roomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // 从当前 Fragment 向上查找所属的 LiveRoomFragment，作为 ViewModel 的持有者
        val producedOwner: ViewModelStoreOwner = this
        var current: Any? = producedOwner
        // A Fragment steps to its parent or, at the top, to its activity. An activity is neither a
        // View nor a Fragment, so the walk ends with null unless a LiveRoomFragment is found
        // first.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // With no LiveRoomFragment ancestor, this fragment's own store is used, which gives it a
        // separate LiveRoomViewModel instance.
        val owner: ViewModelStoreOwner = current as? ViewModelStoreOwner ?: producedOwner

        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }

        val viewModelClass = LiveRoomViewModel::class
        // Owners that implement ViewModelCreator build the provider and key themselves. Any other
        // owner gets a plain NewInstanceFactory with empty extras, which needs a no-argument
        // constructor.
        val model = if (owner is ViewModelCreator) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, viewModelClass, owner.getViewModelKey(provider, viewModelClass))
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)[viewModelClass]
        }
        model as LiveRoomViewModel
    }

    /**
     * Falls back to "Player_Ranking" when no arguments or no tabType were set.
     */
    val tabType: String by lazy {
        arguments?.getString(TAB_TYPE_KEY) ?: "Player_Ranking"
    }

    /**
     * Only the second entry of selectTabList is read, and it is matched against the page keys. For
     * example, a list whose second entry is "week" selects the week page. A list with fewer than
     * two entries gives null.
     */
    private val selectedTab: String? by lazy {
        arguments?.getStringArrayList("selectTabList")?.getOrNull(1)
    }

    val managerViewModel by activityViewModels<LiveRoomManViewModel>()

    /**
     * Each triple holds the key matched by selectedTab, the tab title and the page. The pages are
     * built once per fragment object and returned as they are by the adapter.
     */
    private val tabs by lazy {
        mutableListOf<Triple<String, String, Fragment>>().apply {
            // 添加「今日」标签页
            add(
                Triple(
                    "day",
                    ResourcesHelper.getString(R.string.str_room_user_list_tab_player_list_tab_day),
                    createTabFragment(tabType, "day")
                )
            )

            // 添加「本周」标签页
            add(
                Triple(
                    "week",
                    ResourcesHelper.getString(R.string.str_room_user_list_tab_player_list_tab_week),
                    createTabFragment(tabType, "week")
                )
            )

            // 添加「本月」标签页
            add(
                Triple(
                    "month",
                    ResourcesHelper.getString(R.string.str_room_user_list_tab_player_list_tab_month),
                    createTabFragment(tabType, "month")
                )
            )
        }
    }

    override fun initData() {}

    override fun onViewsReady() {
        super.onViewsReady()
        binding.tab.configTabLayoutConfig {
            _bindTabStyle()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only RoomType.Other shows the tip. All other types leave its visibility as the layout
        // sets it.
        when (roomViewModel.getRoomType()) {
            is RoomType.Video, is RoomType.Voice -> {
            }

            is RoomType.Other -> {
                binding.llExternalRoomTip.visibility = View.VISIBLE
            }

            null, RoomType.Empty -> {
            }
        }
        _setupViewPager()
    }

    private fun DslTabLayoutConfig._bindTabStyle() {
        // Gives the plain background back to the item passed in and the green gradient to the
        // first selected item. Items that are not TextViews are skipped by the safe casts.
        onSelectViewChange = { itemView, selectViewList, _, _ ->
            (itemView as? TextView)?.setBackgroundResource(R.drawable.bg_bnt_1affffff_h24)
            (selectViewList.first() as? TextView)
                ?.setBackgroundResource(R.drawable.bg_bnt_3bcd3b_to_096d0d_h24)
        }
    }

    private fun _setupViewPager() {
        val tabs = tabs
        // Set to the page count, 3, so all pages stay alive and switching tabs does not recreate
        // them.
        binding.vp.offscreenPageLimit = tabs.size
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment {
                return tabs[position].third
            }
        }
        // Swiping is turned off, so pages change only through tab selection.
        binding.vp.isUserInputEnabled = false
        TabPagerBinder.bind(
            binding.vp,
            binding.tab
        )
        // 添加标签
        for ((_, title, _) in tabs) {
            // Tabs are added in the same order as the pages, so tab i controls page i.
            binding.tab.addView(
                createTextView(title),
                DslTabLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // 设置当前页面
        val currentIndex = tabs.indexOfFirst { it.first == selectedTab }
        // Index 0 is already shown by default, and -1 means selectedTab was null or unknown. For
        // "month" the index is 2, and the selection is posted so it runs after the tabs added
        // above are attached.
        if (currentIndex > 0) {
            binding.tab.post {
                binding.tab.setCurrentItem(currentIndex, true, true)
            }
        }
    }

    private fun createTextView(text: String): TextView {
        return TextView(context).apply {
            this.text = text
            this.gravity = Gravity.CENTER
            // The label is at least 74dp wide, with 20dp padding on the left and right.
            this.minWidth = 74.dpToPxInt()
            this.setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 0)
            this.setBackgroundResource(R.drawable.bg_bnt_1affffff_h24)
            // Uses the asap_black font from the base module, with bold style applied on top.
            this.typeface = Typeface.create(
                ResourcesCompat.getFont(this.context, com.raldario.base.R.font.asap_black),
                Typeface.BOLD
            )
        }
    }

    /**
     * Each page gets the ranking type and its time range key. Its onUserClick sends the clicked
     * user id on to the room panel through managerViewModel.
     */
    fun createTabFragment(
        tabType: String,
        timeRange: String
    ): Fragment {
        return LiveRoomPlayerListTabFragment
            .newInstance(tabType, timeRange)
            .apply {
                // 设置点击事件处理
                onUserClick = { userId ->
                    managerViewModel.sendEvent(
                        RoomPanelEvent.OpenUserInfoPanel(userId)
                    )
                }
            }
    }

    companion object {
        const val TAB_TYPE_KEY = "tabType"

        fun newInstance(
            tabType: String,
            selectTabList: java.util.ArrayList<String>? = null
        ): LiveRoomPlayerListFragment {
            val args = Bundle().apply {
                putString(
                    TAB_TYPE_KEY,
                    tabType
                )
                // The list is stored only when one is given. Without it, selectedTab is null and
                // the day page stays selected.
                selectTabList?.let {
                    putStringArrayList(
                        "selectTabList",
                        it
                    )
                }
            }

            return LiveRoomPlayerListFragment().apply {
                arguments = args
            }
        }

        // 创建赠送排行实例
        fun newGiftersInstance(selectTabList: java.util.ArrayList<String>? = null): LiveRoomPlayerListFragment =
            newInstance(
                "Gifters_Ranking",
                selectTabList
            )

        // 创建玩家排行实例
        fun newPlayerRankingInstance(selectTabList: java.util.ArrayList<String>? = null): LiveRoomPlayerListFragment =
            newInstance(
                "Player_Ranking",
                selectTabList
            )
    }
}
