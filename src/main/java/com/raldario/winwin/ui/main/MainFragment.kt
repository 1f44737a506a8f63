/*
 * Hosts the main screen: a tab strip whose first three items switch a ViewPager2 between the game,
 * party and winners fragments, while the rank, VIP and points items open web pages instead.
 * initView builds the labels and tabs, onViewsReady wires tab selection and click handlers, and
 * onPostViewCreated starts collectors on the view lifecycle scope that push service and view-model
 * flows into the views. Child fragment lifecycle callbacks watch the reward web dialog tagged
 * "DialogRewardLand" and, when it detaches, clear the view model's showing flag and fetch the
 * notice guide again. After the activity's dialog queue empties, first-run guide steps are shown,
 * and a flag in MmkvStore is cleared as each step is added so that step is not offered again.
 */
package com.raldario.winwin.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import coil3.load
import com.raldario.base.BaseFragment
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MainFragmentBinding
import com.raldario.winwin.model.profile.MessageNoticeAllBean
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.UserBgmServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.app.DialogQueueManager
import com.raldario.winwin.ui.game.list.GameHomeFragment
import com.raldario.winwin.ui.game.winners.GameWinnersHallFragment
import com.raldario.winwin.ui.guide.ShapeGuideView
import com.raldario.winwin.ui.guide.view.HomeRewardGuideView
import com.raldario.winwin.ui.guide.view.InviteGuideView
import com.raldario.winwin.ui.guide.view.PointsGuideView
import com.raldario.winwin.ui.guide.view.VipGuideView
import com.raldario.winwin.ui.live.list.LiveHomeFragment
import com.raldario.winwin.ui.main.widgit.MainTabItemView
import com.raldario.winwin.ui.profile.system.ProfileSettingsMenuDialog
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MainFragment : BaseFragment<MainFragmentBinding>() {

    /**
     * Passed to ProfileSettingsMenuDialog on each showMenu call and set back to 0 when that dialog
     * reports a reset.
     */
    internal var menuPosition = 0
    /**
     * Created lazily on first access through createViewModelLazy, with store, extras and factory
     * providers each built from this fragment; the extras provider also receives null.
     */
    internal val viewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class, MainFragmentViewModelStoreProvider(this),
        MainFragmentCreationExtrasProvider(null, this), MainFragmentViewModelFactoryProvider(this)
    )

    // Lifecycle callback to track reward dialog.
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Registered with recursive set to false, so only direct children of childFragmentManager
        // reach this callback, not fragments nested inside them.
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            // The tag has to match the one showRewardDialog passes to showWebDialog; any other
            // detached child is ignored.
            if (f.tag == "DialogRewardLand") {
                viewModel.isRewardDialogShowing = false
                viewModel.fetchNoticeGuide()
            }
        }
    }

    // region 公共函数
    override fun getMarginViews(): List<View>? = listOf(binding.llTop)
    override fun getPaddingViews(): List<View>? = listOf(binding.ivMenu)
    // endregion

    // region 生命周期函数
    override fun initView(savedInstanceState: Bundle?) {
        // Register lifecycle callbacks
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)

        // Each label is built by SpanTextBuilder from a string resource, a colour and 1.5 dp
        // converted to pixels; only the reward label uses the second colour.
        binding.tvEvent.text = SpanTextBuilder.buildSpannedText(
            ResourcesHelper.getString2(R.string.str_main_event), Color.parseColor("#26065D"), dpToPx(1.5f)
        )
        binding.tvInvite.text = SpanTextBuilder.buildSpannedText(
            ResourcesHelper.getString2(R.string.str_main_user_invite), Color.parseColor("#26065D"), dpToPx(1.5f)
        )
        binding.tvTask.text = SpanTextBuilder.buildSpannedText(
            ResourcesHelper.getString2(R.string.str_man_task), Color.parseColor("#26065D"), dpToPx(1.5f)
        )
        binding.tvReward.text = SpanTextBuilder.buildSpannedText(
            ResourcesHelper.getString2(R.string.str_main_reward), Color.parseColor("#CB00C8"), dpToPx(1.5f)
        )

        // GIF 图片加载方式
        binding.ivButGiftNew.load(R.drawable.main_buy_gift_anim)
        binding.ivReward.load(R.drawable.main_tab_reward_anim)

        // Runs last in initView because it fills tabMain and attaches the pager adapter, which the
        // selection handlers set up in onViewsReady act on.
        setupTabs()
    }



    override fun onViewsReady() {
        super.onViewsReady()

        // The three action tabs open a web destination and return true so the selection is
        // intercepted and the pager stays on its page; content tabs return false and select
        // normally.
        binding.tabMain.configTabLayoutConfig {
            onSelectItemView = { itemView, index, fromClick, select ->
                when {
                    itemView.tag == "RANK" -> {
                        WebNavigator.openRoomRanking()
                        true
                    }
                    itemView.tag == "VIP" -> {
                        WebNavigator.openWebPage("/vip")
                        true
                    }
                    itemView.tag == "POINTS" -> {
                        WebNavigator.openWebPage("/pointMall/land")
                        true
                    }
                    else -> false
                }
            }
        }
        // A second configuration block adds the selection-change callback alongside the
        // item-select callback set above.
        binding.tabMain.configTabLayoutConfig {
            onSelectViewChange = { itemView, selectViewList, fromClick, fromInit ->
                onTabSelectionChanged(itemView, selectViewList, fromClick, fromInit)
            }
        }

        setOnClick(binding.ivUserAvatar) {
            // Uses the fragment's lifecycleScope, not the view's, so this coroutine is not
            // cancelled when only the view is destroyed.
            lifecycleScope.launch { lockUserAction(this@MainFragment) }
        }

        setOnClick(binding.userCoinShowView) {
            WebNavigator.openRecharge()
        }

        setOnClick(binding.ivCoinsSeller) {
            AppConfigServiceProvider.openCoinsSellerPage()
        }

        setOnClick(binding.vBuy) {
            WebNavigator.openRecharge()
        }

        setOnClick(binding.vDeal) {
            WebNavigator.showWebDialog("/deal", childFragmentManager)
        }

        setOnClick(binding.ivMenu) {
            showMenu()
        }

        setOnClick(binding.tvEvent) {
            // The new-item badge is hidden as soon as the label is tapped, before the announcement
            // page opens.
            binding.ivEventNew.isVisible = false
            WebNavigator.openWebPage("/announcement")
        }

        setOnClick(binding.liveEntranceShowView) {
            MainServiceProvider.jumpToLiveHome()
        }

        setOnClick(binding.ivVip) {
            WebNavigator.openWebPage("/vip")
        }

        setOnClick(binding.tvTask) {
            WebNavigator.showWebDialog("/task/land", childFragmentManager)
        }

        setOnClick(binding.tvInvite) {
            WebNavigator.openWebPage("/room/invite")
        }

        // Goes through showRewardDialog so the view model's showing flag is set; fragmentCallbacks
        // clears it when that dialog detaches.
        setOnClick(binding.flReward) {
            showRewardDialog()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // This local shadows the fragment's lifecycleScope, so every collector below is cancelled
        // with the view rather than with the fragment.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            ProfileServiceProvider.avatarFlow.filterNotNull().collect(MainFragmentAvatarCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            ProfileServiceProvider.coinsSellerFlow.collect(MainFragmentCoinsSellerCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            ProfileServiceProvider.totalCoinsFlow.collect(MainFragmentCoinCountCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            viewModel.gameTabVisible.collect(MainFragmentGameTabCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            AppConfigServiceProvider.auditSwitchFlow.collect(MainFragmentWinnersTabCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            // Back to the game home: the first tab is selected again.
            MainServiceProvider.gameHomeFlow.map { true }.collect(MainFragmentScrollCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            MainServiceProvider.flagFlow.collect { visible ->
                binding.liveEntranceShowView.isVisible = visible
            }
        }
        lifecycleScope.launch {
            MainFragmentAvatarFlow(AppConfigServiceProvider.configState).collect(MainFragmentLiveCoverCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            viewModel.noticeEvents.collect(MainFragmentNoticeCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            ProfileServiceProvider.enabledFlow.collect(MainFragmentTaskCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            // Visibility is recomputed only when enabledFlow emits, reading vipLevel at that
            // moment; for example enabled true with vipLevel 0 hides the entry until enabledFlow
            // emits again.
            ProfileServiceProvider.enabledFlow.collect { enabled ->
                binding.flReward.isVisible = enabled && ProfileServiceProvider.vipLevel > 0
            }
        }
        lifecycleScope.launch {
            ProfileServiceProvider.vipFlow.collect(MainFragmentVipLevelCollector(this@MainFragment))
        }
        // Guides are scheduled only through this queue-empty callback; when the host activity is
        // not a MainActivity, dialogQueue is null and no guide is ever scheduled.
        dialogQueue?.setOnQueueEmptyCallback(3000L) { scheduleGuides() }
        lifecycleScope.launch {
            viewModel.vipUpsellInfoFlow.collect(MainFragmentVipUpsellCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            viewModel.vipUpsellStatesFlow.collect(MainFragmentVipUpgradeCollector(this@MainFragment))
        }
        lifecycleScope.launch {
            viewModel.dailyCheckInState.collect(MainFragmentDailyCheckInCollector(this@MainFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView so the callback does not outlive the view it
        // updates.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onPause() {
        super.onPause()
        // Background music is stopped whenever the fragment leaves the resumed state and restarted
        // in onResume.
        UserBgmServiceProvider.setPlaying(false)
    }

    override fun onResume() {
        super.onResume()
        UserBgmServiceProvider.setPlaying(true)
        // Also called when the reward dialog detaches, so the notice guide is fetched again after
        // that dialog closes.
        viewModel.fetchNoticeGuide()
    }
    // endregion

    // region 内部函数
    private fun setupTabs() {
        // Each Triple holds title, icon and fragment; list index equals pager position, so the
        // game page is 0, party 1 and winners 2.
        val tabList = listOf(
            Triple(
                ResourcesHelper.getString2(R.string.str_main_tab_game),
                R.mipmap.main_tab_game_ic, GameHomeFragment()
            ),
            Triple(
                ResourcesHelper.getString2(R.string.str_main_tab_party),
                R.mipmap.main_tab_party_ic, LiveHomeFragment()
            ),
            Triple(
                ResourcesHelper.getString2(R.string.str_main_tab_winners),
                R.mipmap.main_tab_winners_ic, GameWinnersHallFragment()
            ),
        )

        // Content tabs take their list index as position; the game tab starts from
        // gameTabVisible's current value and the winners tab is hidden while the audit switch is
        // on, and the tags let them be found later by tag.
        tabList.forEachIndexed { index, pair ->
            binding.tabMain.addView(MainTabItemView(requireContext()).apply {
                setItem(pair.second, pair.first, index)

                if (pair.third is GameHomeFragment) {
                    isVisible = viewModel.gameTabVisible.value
                    tag = "GAME"
                }
                if (pair.third is GameWinnersHallFragment) {
                    isVisible = !AppConfigServiceProvider.isAuditSwitchOn()
                    tag = "WINNERS"
                }
            })
        }
        // The rank, VIP and points tabs all get position tabList.size, which is 3 and outside the
        // pager's pages 0 to 2; they never reach the pager because onSelectItemView intercepts
        // them.
        binding.tabMain.addView(MainTabItemView(requireContext()).apply {
            setItem(
                R.mipmap.main_tab_rank_ic, ResourcesHelper.getString2(R.string.str_main_rank), tabList.size
            )
            tag = "RANK"
        })
        binding.tabMain.addView(MainTabItemView(requireContext()).apply {
            setItem(
                R.mipmap.main_tab_vip_ic, "VIP", tabList.size
            )
            tag = "VIP"
        })
        binding.tabMain.addView(MainTabItemView(requireContext()).apply {
            setItem(
                R.mipmap.main_tab_points_ic, ResourcesHelper.getString2(R.string.str_main_points), tabList.size
            )
            tag = "POINTS"
        })

        // With swiping off, pages change only through tab selection; an offscreen limit of 3 keeps
        // all three pages alive around the current one.
        binding.vpMain.isUserInputEnabled = false
        binding.vpMain.offscreenPageLimit = tabList.size
        binding.vpMain.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabList.size
            override fun createFragment(position: Int) = tabList[position].third
        }

        // Posting defers the initial selection of tab 0 until tabMain has been laid out.
        binding.tabMain.post {
            binding.tabMain.dslSelector.selector(0, true, true)
        }
    }

    private fun onTabSelectionChanged(itemView: View?, selectViewList: List<View?>, fromClick: Boolean, fromInit: Boolean) {
        // Animation is cleared on every tab child first, so only the newly selected tab animates.
        for (index in 0 until binding.tabMain.childCount) {
            val v = binding.tabMain.getChildAt(index) as? MainTabItemView
            v?.setAnimating(false)
        }
        // Expects at least one selected view, since first() throws on an empty list; only the
        // first entry is used.
        val selectedItemView = selectViewList.first() as? MainTabItemView
        selectedItemView?.let {
            it.setAnimating(true)
            // The position set through setItem maps the content tab to its page, and the switch is
            // made without smooth scrolling.
            binding.vpMain.setCurrentItem(it.position, false)
        }
    }

    private fun showMenu() {
        binding.ivMenuNew.isVisible = false
        binding.ivMenu.isSelected = true
        val isRtl = binding.ivMenu.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The drop-down is offset by 15 dp in right-to-left layouts and by -123 dp otherwise,
        // converted to pixels.
        val offsetX = dpToPxInt(if (isRtl) 15 else -123)
        ProfileSettingsMenuDialog(requireContext(), menuPosition).apply {
            setOnResetListener { menuPosition = 0 }
            // Keeps the menu icon selected only while the dialog is showing.
            setOnDismissListener { binding.ivMenu.isSelected = false }
            showAsDropDown(binding.ivMenu, offsetX, 0, 0)
        }
    }

    internal fun updatePointsTip(game: MessageNoticeAllBean.GamePointBean?) {
        if (null == game) return
        // Returns quietly when no tab is tagged "POINTS".
        val itemView = binding.tabMain.children.firstOrNull { it.tag == "POINTS" } as? MainTabItemView ?: return
        // The last stored snapshot defaults to zero counts, so on first use any positive count
        // shows the badge.
        val info = MmkvStore.getMmkv().decodeParcelable(
            "game_game_point_info_tip", MessageNoticeAllBean.GamePointBean::class.java
        ) ?: MessageNoticeAllBean.GamePointBean(0, 0)
        // The badge shows when either count grew; for example a stored 10 points and a new 12
        // shows it, and since the new bean is stored next, an equal update later hides it.
        itemView.setNewVisible(game.totalPoints > info.totalPoints || game.onSaleGoodsCount > info.onSaleGoodsCount)
        MmkvStore.put("game_game_point_info_tip", game)
    }

    /**
     * Evaluated on every access; requireActivity throws if the fragment is not attached at that
     * moment.
     */
    internal val dialogQueue: DialogQueueManager?
        get() = (requireActivity() as? MainActivity)?.dialogQueue

    private fun scheduleGuides() {
        // Posting waits until tabMain has drawn, so the guide targets have a size and position to
        // highlight.
        binding.tabMain.post { showGuides() }
    }

    private fun showGuides() {
        val activity = activity ?: return
        ShapeGuideView.with(activity).apply {
            // Each guide is gated by a flag that defaults to true; the VIP flag is cleared only
            // once the VIP tab is found.
            if (MmkvStore.getBoolean("app_vip_entrance_guide", true)) {
                binding.tabMain.children.firstOrNull { it.tag == "VIP" }?.let { itemView ->
                    MmkvStore.put("app_vip_entrance_guide", false)
                    (itemView as? MainTabItemView)?.let { tabItem ->
                        val guideView = tabItem.findViewById<TextView>(R.id.tv)!!
                        // The highlight targets the tab's TextView with id tv; the non-null
                        // assertion throws if the tab has no such view.
                        addStep(guideView, onHighlightClick = {
                            WebNavigator.openWebPage("/vip")
                        }, tipView = VipGuideView(activity))
                    }
                }
            }
            if (MmkvStore.getBoolean("app_invite_entrance_guide", true)) {
                // Unlike the tab guides, the invite flag is cleared before adding the step, with
                // no lookup that could fail.
                MmkvStore.put("app_invite_entrance_guide", false)
                addStep(binding.tvInvite, onHighlightClick = {
                    WebNavigator.openWebPage("/room/invite")
                }, tipView = InviteGuideView(activity))
            }
            if (MmkvStore.getBoolean("app_points_entrance_guide", true)) {
                binding.tabMain.children.firstOrNull { it.tag == "POINTS" }?.let { itemView ->
                    (itemView as? MainTabItemView)?.let { tabItem ->
                        val guideView = tabItem.findViewById<TextView>(R.id.tv)
                        // The points flag is cleared only after the tab is found and cast to
                        // MainTabItemView.
                        MmkvStore.put("app_points_entrance_guide", false)
                        addStep(guideView!!, onHighlightClick = {
                            WebNavigator.openWebPage("/pointMall/land")
                        }, tipView = PointsGuideView(activity))
                    }
                }
            }
            // The reward entry is hidden without VIP; a hidden view has no size to highlight.
            if (binding.flReward.isVisible && MmkvStore.getBoolean("app_reward_entrance_guide", true)) {
                // Clearing the flag here means the reward guide is added at most once, and only at
                // a time when the entry is visible.
                MmkvStore.put("app_reward_entrance_guide", false)
                addStep(binding.flReward, onHighlightClick = {
                    showRewardDialog()
                }, tipView = HomeRewardGuideView(activity))
            }
        }.onFinished { }.show()
    }

    internal fun showRewardDialog() {
        // The flag is set before the dialog opens and is cleared by fragmentCallbacks when a child
        // tagged "DialogRewardLand" detaches.
        viewModel.isRewardDialogShowing = true
        val url = "/activity/incentives/group?origin=app"
        WebNavigator.showWebDialog(url, childFragmentManager, tag = "DialogRewardLand")
    }
    // endregion
}
