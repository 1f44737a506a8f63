/*
 * Shows the live room's users in a dialog with three tabs: online users, player ranking and
 * gifters ranking. Each tab is a fragment page in a ViewPager2 that is linked to a DslTabLayout.
 * The view model is found by walking up from this dialog's store owner toward a LiveRoomFragment.
 * The window sits on the right side in landscape and at the bottom in portrait. newInstance stores
 * an optional tab key list in the arguments, and setupViewPager reads the first key to pick the
 * starting page.
 */
package com.raldario.winwin.ui.room.users

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.dialog.BaseBindingDialogFragment
import pager.TabPagerBinder
import com.angcyo.tablayout.DslTabLayout
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomUserListDialogBinding
import com.raldario.winwin.helper.DialogColorHelper
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.OwnerProvider
import com.raldario.winwin.ui.room.users.online.LiveRoomOnlineUserListFragment
import com.raldario.winwin.ui.room.users.playerlist.LiveRoomPlayerListFragment
import kotlin.LazyThreadSafetyMode

class LiveRoomUserListDialog : BaseBindingDialogFragment<LiveRoomUserListDialogBinding>() {

    // Shared with the enclosing LiveRoomFragment when one is found above the owner
    private val viewModel: LiveRoomUsersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Both producers are null, so each `?.invoke() ?:` below always falls through to the
        // owner's defaults or to CreationExtras.Empty.
        val extrasProducer: (() -> CreationExtras)? = null
        val factoryProducer: (() -> ViewModelProvider.Factory)? = null
        // Starting from the provided owner, the loop moves from a view to its fragment and from a
        // fragment to its parent fragment, or to its activity at the top. It stops at a
        // LiveRoomFragment or when nothing is left.
        var owner = OwnerProvider(this).invoke() as ViewModelStoreOwner
        var current: Any? = owner
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // A null result means no LiveRoomFragment was found, so the starting owner is kept.
        if (current != null) {
            owner = current as ViewModelStoreOwner
        }
        // This stays the default only when the owner is neither a Fragment nor a
        // ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        if (owner is Fragment) {
            factory = factoryProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: owner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = factoryProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: owner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        }
        val modelClass = LiveRoomUsersViewModel::class
        // Owners implementing ViewModelHost supply their own provider and key. Any other owner
        // gets a plain provider keyed by class with NewInstanceFactory.
        val model: ViewModel = if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, modelClass, owner.viewModelKey(provider, modelClass))
        } else {
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            ).get(modelClass)
        }
        model as LiveRoomUsersViewModel
    }

    /**
     * Each entry holds a key matched against selectedTab, the tab label, and the page fragment.
     * The fragments are built once per dialog instance and handed out as they are by the adapter.
     */
    private val tabs: List<Triple<String, String, Fragment>> by lazy {
        mutableListOf(
            Triple(
                "Online_Users",
                ResourcesHelper.getString(R.string.str_room_user_list_tab_online),
                LiveRoomOnlineUserListFragment()
            ),
            Triple(
                "Player_Ranking",
                ResourcesHelper.getString(R.string.str_room_user_list_tab_player_list),
                LiveRoomPlayerListFragment.newInstance("Player_Ranking")
            ),
            Triple(
                "Gifters_Ranking",
                ResourcesHelper.getString(R.string.str_room_user_list_tab_gifters_list),
                LiveRoomPlayerListFragment.newGiftersInstance()
            ),
        )
    }

    /**
     * This is null when there are no arguments, no "selectTabList" entry, or an empty list.
     */
    val selectedTab: String? by lazy { firstSelectedTab() }

    private fun dismissDialog() {
        // Dismissing with state loss allowed avoids an IllegalStateException if the host state has
        // already been saved.
        dismissAllowingStateLoss()
    }

    private fun selectTab(position: Int) {
        binding.tab.setCurrentItem(position, true, true)
    }

    private fun firstSelectedTab(): String? {
        val tabType: ArrayList<String>? = getArguments()?.getStringArrayList("selectTabList")
        return tabType?.firstOrNull()
    }

    /**
     * In landscape the panel is 317dp wide at full height with square corners. In portrait it is
     * full width and 570dp tall, with two corners rounded by 15dp.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Clearing the dim flag leaves the room behind the dialog visible without shading.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (isLandscape()) {
            window?.setGravity(Gravity.END)
            window?.setLayout(dpToPxInt(317), WindowManager.LayoutParams.MATCH_PARENT)
            window?.setWindowAnimations(com.raldario.base.R.style.BaseRightSheetAnimation)
            binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(0f)
                .setSolidColor(DialogColorHelper.getDialogBgColor())
                .build()
        } else {
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPxInt(570))
            window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
            binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(0f, 0f, dpToPx(15f), dpToPx(15f))
                .setSolidColor(DialogColorHelper.getDialogBgColor())
                .build()
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivClose.setOnClick {
            dismissDialog()
        }
    }

    /**
     * The pager is built here, on every view state restore, because initData does nothing.
     */
    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        setupViewPager()
    }

    override fun initData() {
    }

    fun setupViewPager() {
        // A limit equal to the tab count (3) keeps every page alive once created, so switching
        // tabs does not recreate them.
        binding.vp.offscreenPageLimit = tabs.size
        val adapter = object : FragmentStateAdapter(this@LiveRoomUserListDialog) {
            override fun createFragment(position: Int): Fragment {
                return tabs[position].third
            }

            override fun getItemCount(): Int {
                return tabs.size
            }
        }
        binding.vp.adapter = adapter
        // Swiping is disabled, so pages change only through the tab layout.
        binding.vp.isUserInputEnabled = false
        TabPagerBinder
            .bind(binding.vp, binding.tab)
        // One centred TextView is added per tab, in the same order as the pager pages, so tab
        // index and page index match.
        tabs.forEachIndexed { i, tab ->
            binding.tab.addView(
                TextView(context).apply {
                    text = tab.second
                    gravity = Gravity.CENTER
                },
                DslTabLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first tab gets a 14dp start margin and every later tab 20dp; all tabs
                    // get a 20dp end margin.
                    marginStart = if (i == 0) dpToPxInt(14) else dpToPxInt(20)
                    marginEnd = dpToPxInt(20)
                }
            )
        }
        // For example, a selectedTab of "Player_Ranking" gives pos 1, so that tab is selected. A
        // null or unknown key gives -1, and the first tab gives 0; in both cases the pager stays
        // on page 0.
        val pos = tabs.indexOfFirst { it.first == selectedTab }
        if (pos > 0) {
            // Posting defers the selection until the tab views just added have been laid out.
            binding.tab.post { selectTab(pos) }
        }
    }

    companion object Factory {
        fun newInstance(
            tabType: ArrayList<String>? = null
        ): LiveRoomUserListDialog {
            return LiveRoomUserListDialog().apply {
                arguments = Bundle().apply {
                    // A null list leaves the bundle empty, so selectedTab resolves to null and the
                    // first tab is shown.
                    tabType?.let {
                        putStringArrayList("selectTabList", it)
                    }
                }
            }
        }
    }

}
