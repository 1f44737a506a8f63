/*
 * Shows one gift category's gifts in a RecyclerView, with a header strip above it that is picked
 * by a header type. The gift list is requested when the page first becomes visible and is then
 * collected from that category's flow. A click updates the adapter's selection, reports the gift
 * to the panel view model shared with the parent fragment, and swaps in the header for the gift's
 * type. Reset and select events from that shared view model flow back in to move the selection.
 * The header container's tag holds the key of the header on screen, so repeated calls for the same
 * type keep the existing view.
 */
package com.raldario.winwin.ui.room.gift.panel

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldario.base.BaseFragment
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomGiftFragmentBinding
import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean
import com.raldario.winwin.model.room.gift.LiveRoomGiftPanelHeaderType
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.ViewModelOwners.OwnerProvider
import com.raldario.winwin.ui.room.base.GiftViewModelCreator
import click.setOnThrottledItemClick
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import com.raldario.winwin.ui.room.gift.view.LiveRoomGiftPanelCherishView
import com.raldario.winwin.ui.room.gift.view.LiveRoomGiftPanelGlobalView
import com.raldario.winwin.ui.room.gift.view.LiveRoomGiftPanelGuardView
import com.raldario.winwin.ui.room.gift.view.LiveRoomGiftPanelLuckyGiftJackPotView
import com.raldario.winwin.ui.room.gift.view.LiveRoomGiftPanelVipView
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class LiveRoomGiftFragment : BaseFragment<LiveRoomGiftFragmentBinding>() {

    companion object {
        /**
         * Stores the category and the header key in arguments under "categoryId" and "headerType";
         * the lazy reads below must use the same keys. The header defaults to NONE.
         */
        fun newInstance(
            categoryId: String?,
            headerType: LiveRoomGiftPanelHeaderType = LiveRoomGiftPanelHeaderType.NONE
        ) = LiveRoomGiftFragment().apply {
            arguments = Bundle().apply {
                putString("categoryId", categoryId)
                putString("headerType", headerType.key())
            }
        }
    }

    /**
     * Read once from arguments and null if absent. A null id means onFirstVisible neither requests
     * nor collects any gifts.
     */
    private val categoryId by lazy { arguments?.getString("categoryId") }
    /**
     * This is the page's default header, used when no gift is selected and after every list
     * emission.
     */
    val headerType by lazy {
        LiveRoomGiftPanelHeaderType.fromKey(arguments?.getString("headerType"))
    }
    
    /**
     * Scoped to the activity. Header clicks use it to send room panel events.
     */
    private val manViewModel : LiveRoomManViewModel by activityViewModels()

    /**
     * With LazyThreadSafetyMode.NONE the first access is unsynchronized. Here it is reached only
     * from lifecycle callbacks and click handlers.
     */
    private val giftViewModel : LiveRoomGiftViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GiftViewModelCreator(null, null, OwnerProvider(this))() as LiveRoomGiftViewModel
    }
    /**
     * Scoped to the parent fragment, so every category page sees the same selection and reset
     * events. requireParentFragment throws if this fragment has no parent.
     */
    private val panelViewModel: LiveRoomGiftPanelViewModel by viewModels(
        ownerProducer = { requireParentFragment() }  // 共享同一个实例
    )
    private val adapter by lazy { LiveRoomGiftAdapter() }

    override fun onViewsReady() {
        super.onViewsReady()

        // The lambda's adapter parameter shadows the field, which is why the field is qualified on
        // the next line.
        adapter.setOnThrottledItemClick { adapter, _, position ->
            // Update selection state
            this@LiveRoomGiftFragment.adapter.updateSelection(position)
            // The cast assumes every adapter item is a LiveRoomCategoryGiftBean.
            val item = adapter.items[position] as LiveRoomCategoryGiftBean
            // Notify selection to parent
            panelViewModel.selectGift(item)

            // Show header based on gift type
            val type = LiveRoomGiftPanelHeaderType.fromGiftType(item.giftType)
            showHeader(type)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // 监听父级发出的重置事件
        lifecycleScope.launch {
            // A reset moves the selection back to position 0.
            panelViewModel.resetEventFlow.collect {
                adapter.updateSelection(0)
            }
        }
        lifecycleScope.launch {
            panelViewModel.getSelectEventFlow().collect {
                // Select events reach every page, so only those carrying this page's categoryId
                // act. indexOf depends on the bean's equality; a missing gift gives -1 and is
                // ignored.
                if (it.categoryId == categoryId) {
                    val index = adapter.items.indexOf(it)
                    if (index != -1) {
                        adapter.updateSelection(index)
                        lifecycleScope.launch {
                            binding.rvGift.smoothScrollToPosition(index)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // itemAnimator is null, so selection updates redraw items without the default change
        // animation.
        binding.rvGift.adapter = adapter
        
        // 设置 item 动画为 null
        binding.rvGift.itemAnimator = null
        binding.rvGift.setHasFixedSize(true)    // 如果布局大小固定，设为 true 可提升性能

        binding.rvGift.addItemDecoration(GiftItemDecoration())
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        // Starts the load for this category; the resulting list arrives through the flow collected
        // below.
        categoryId?.apply {
            giftViewModel.getCategoryGifts(this, true)
        }
        lifecycleScope.launch {
            categoryId?.apply {
                // Each emission replaces the list and reapplies the default header, even when a
                // selected gift had shown a different one.
                giftViewModel.categoryGiftsFlow(this).collect {
                    // The flow is this category's own, so every emission is for this page.
                    adapter.submitList(it)
                    showHeader(headerType)
                }
            }

        }
    }

    /**
     * Returns false when the tag already equals this type's key, so the caller keeps the current
     * view. Otherwise it clears the views and the tag and returns true, and the caller must then
     * set the tag and add the new view.
     */
    fun prepareHeaderContainer(type: LiveRoomGiftPanelHeaderType): Boolean {
        val currentTag = binding.headerContainer.tag as? String
        if (currentTag == type.key()) return false
        binding.headerContainer.removeAllViews()
        binding.headerContainer.tag = null
        return true
    }

    fun showHeaderByGiftType(giftType: Int) {
        val headerType = LiveRoomGiftPanelHeaderType.fromGiftType(giftType)
        showHeader(headerType)
    }

    /**
     * Every branch except NONE builds a view only when prepareHeaderContainer returns true. Each
     * click handler dismisses the parent when the parent is a DialogFragment.
     */
    fun showHeader(type: LiveRoomGiftPanelHeaderType) {
        when (type) {
            // Clears the container whatever is on screen, so a later call for any type builds a
            // new view.
            LiveRoomGiftPanelHeaderType.NONE -> {
                binding.headerContainer.removeAllViews()
                binding.headerContainer.tag = null
            }
            LiveRoomGiftPanelHeaderType.GLOBAL -> {
                if (prepareHeaderContainer(type)) {
                    binding.headerContainer.tag = type.key()
                    binding.headerContainer.addView(
                        LiveRoomGiftPanelGlobalView(requireContext())
                    )
                }
            }
            LiveRoomGiftPanelHeaderType.VIP -> {
                if (prepareHeaderContainer(type)) {
                    binding.headerContainer.tag = type.key()
                    // VIP 等级取自 currentUserInfo()，缺失时为 null
                    val vipLevel = giftViewModel.liveRoomViewModel?.currentUserInfo()?.vipLevel
                    val vipView = LiveRoomGiftPanelVipView(requireContext()).apply {
                        setData(vipLevel)
                        setOnClick {
                            WebNavigator.openWebPage("/vip")
                            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                        }
                    }
                    binding.headerContainer.addView(vipView)
                }
            }
            LiveRoomGiftPanelHeaderType.CHERISH -> {
                // Members with isClubJoin == 1 get no cherish header. Missing user info does not
                // equal 1, so the header is shown.
                if (giftViewModel.liveRoomViewModel?.currentUserInfo()?.isClubJoin == 1){
                    showHeader(LiveRoomGiftPanelHeaderType.NONE)
                }else {
                    if (prepareHeaderContainer(type)) {
                        binding.headerContainer.tag = type.key()

                        val cherishView = LiveRoomGiftPanelCherishView(requireContext()).apply {
                            setOnClick {
                                manViewModel.sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
                                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                            }
                        }
                        binding.headerContainer.addView(cherishView)
                    }
                }
            }
            LiveRoomGiftPanelHeaderType.LUCKY_GIFT_JACKPOT -> {
                if (prepareHeaderContainer(type)) {
                    binding.headerContainer.tag = type.key()
                    binding.headerContainer.addView(
                        LiveRoomGiftPanelLuckyGiftJackPotView(requireContext()).also {
                            // The jackpot view is handed the gift view model before it is added.
                            it.setViewModel(giftViewModel)
                        }.apply {
                            setOnClick {
                                WebNavigator.openWebPage("/activity/jackpot", 1)
                                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                            }
                        }
                    )
                }
            }
            LiveRoomGiftPanelHeaderType.GUARD_GIFT -> {
                // Hidden only when the user is known to be a non-admin and has guardInfo. If the
                // room view model is null, the isAdmin() comparison is false and the guard header
                // is shown.
                if (giftViewModel.liveRoomViewModel?.isAdmin() == false && giftViewModel.liveRoomViewModel?.currentUserInfo()?.guardInfo != null) {
                    showHeader(LiveRoomGiftPanelHeaderType.NONE)
                }else {
                    if (prepareHeaderContainer(type)) {
                        binding.headerContainer.tag = type.key()
                        val guardView = LiveRoomGiftPanelGuardView(requireContext()).apply {
                            setOnClick {
                                // ownerUserId is null when the room view model is absent.
                                manViewModel.sendEvent(RoomPanelEvent.GuardDialog(
                                    giftViewModel.liveRoomViewModel?.ownerUserId))
                                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                            }
                        }
                        binding.headerContainer.addView(guardView)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the container and its tag here makes onResume build a new header view rather
        // than reuse the old one.
        showHeader(LiveRoomGiftPanelHeaderType.NONE)
    }

    override fun onResume() {
        super.onResume()
        // If a gift is already selected, show its corresponding header
        val selectedGift = adapter.selectedItem
        // A selected gift's header takes precedence over the page default.
        if(selectedGift != null) {
            showHeaderByGiftType(selectedGift.giftType)
        }else {
            showHeader(headerType)
        }
    }
}
