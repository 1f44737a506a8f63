/*
 * Shows the live room's game collection as a bottom sheet: a tab row of game categories above a
 * pager of per-category pages, plus a weekly-star banner and a points icon. initData asks the
 * dialog-scoped view model to load the categories and the weekly star. The two collectors started
 * in onInitListeners turn those results into views. A successful category list builds the tabs,
 * the pager adapter and the tab-to-pager link in one pass.
 */
package com.raldario.winwin.ui.room.game.panel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomGameCollectionPanelDialogFragmentBinding
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.model.game.GameCategoryBean
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import app.base.dialog.BaseBindingDialogFragment
import pager.TabPagerBinder
import kotlinx.coroutines.launch

/**
 * @Description 直播间游戏合集面板
 */
class LiveRoomGameCollectionPanelDialogFragment : BaseBindingDialogFragment<LiveRoomGameCollectionPanelDialogFragmentBinding>() {

    /**
     * Owned by this dialog fragment, unlike liveRoomViewModel, which comes from the host activity
     * and is shared with it.
     */
    private val collectionViewModel by viewModels<LiveRoomGameCollectionViewModel>()
    private val liveRoomViewModel by activityViewModels<LiveRoomManViewModel>()

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.setGravity(Gravity.BOTTOM)
        // Fills the screen width at a fixed height of 436 dp, converted to pixels and pinned to
        // the bottom edge by the gravity set above.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(436))
        window?.setWindowAnimations(com.raldario.winwin.R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivGamePoints.setOnClick { WebNavigator.openWebPage("/pointMall/land") }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        lifecycleScope.launch {
            // Loading and failure states are ignored here, and so is a Success whose data is null;
            // none of them touches the tabs.
            collectionViewModel.categoryState.collect { state ->
                if (state is UiState.Success) {
                    state.data?.let { setupCategoryTabs(it) }
                }
            }
        }

        lifecycleScope.launch {
            collectionViewModel.weeklyStarState.collect { state ->
                if (state is UiState.Success) {
                    binding.gameWeeklyStar.visibility = View.VISIBLE
                    binding.gameWeeklyStar.setDate(state.data)
                } else {
                    // INVISIBLE rather than GONE keeps the banner's space in the layout whenever
                    // there is no weekly-star data.
                    binding.gameWeeklyStar.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        val ivGamePoints = binding.ivGamePoints
        // Coil's shared loader decodes the drawable resource off the main thread and sets it on
        // the points icon when it is ready.
        SingletonImageLoader.get(ivGamePoints.context).enqueue(
            ImageRequest.Builder(ivGamePoints.context)
                .data(com.raldario.winwin.R.drawable.live_room_game_points_centre_anim)
                .target(ivGamePoints)
                .build()
        )
    }

    override fun initData() {
        super.initData()
        // The results of these loads reach the views only through the state flows collected in
        // onInitListeners.
        collectionViewModel.loadGameCategories()
        collectionViewModel.loadWeeklyStar()
    }

    private fun setupCategoryTabs(categories: List<GameCategoryBean>) {
        // 创建标签
        categories.forEach { category ->
            val textView = TextView(context).apply {
                text = category.categoryName
                gravity = Gravity.CENTER
            }
            // Tabs are appended in list order, so tab i lines up with pager position i of the
            // adapter below.
            binding.tabGame.addView(textView)
        }
        
        // 禁用ViewPager2的直接滑动
        binding.vpGame.isUserInputEnabled = false

        // Keeps every category page alive so switching tabs never recreates a page. An empty list
        // still gets a limit of 1, because ViewPager2 rejects an offscreen limit of 0.
        binding.vpGame.offscreenPageLimit = categories.size.coerceAtLeast(1)
        // Passing this fragment makes each page a child fragment of the dialog, bound to the
        // dialog's lifecycle.
        binding.vpGame.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size
            // Pages are created lazily by position, and each one receives its category key and its
            // index.
            override fun createFragment(position: Int) = LiveRoomGameCollectionFragment.newInstance(
                categories[position].categoryKey, position
            )
        }

        // 使用 TabPagerBinder 绑定 Tab 和 ViewPager
        TabPagerBinder.bind(binding.vpGame, binding.tabGame, false)
    }
}
