/*
 * Shows a dialog with the room owner's cherish group: its avatar, name and level, plus a paged
 * list of members. The room's LiveRoomViewModel is found by walking up to the enclosing
 * LiveRoomFragment, and its ownerUserId is the club id passed to every RoomCherishViewModel load.
 * Pull-to-refresh and load-more request member pages. Results come back through
 * memberPager.sharedEvents: a refresh replaces the list, a later page is appended, and Completion
 * stops both spinners. Member clicks open a chat or, through the activity-scoped
 * LiveRoomManViewModel, a user info panel.
 */
package com.raldario.winwin.ui.room.cherish

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomCherishHostDialogFragmentBinding
import com.raldario.winwin.model.room.cherish.CherishMemberBean
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomScope
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.cherish.vm.RoomCherishViewModel
import click.addOnThrottledChildClick as setOnItemChildClickDebounced
import click.setOnThrottledItemClick as setOnItemClickDebounced
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

/**
 * 守护主页弹窗
 */
class CherishHostDialogFragment :
    BaseBindingDialogFragment<LiveRoomCherishHostDialogFragmentBinding>() {

    /**
     * Activity-scoped, so the same instance is shared with whatever else in the activity handles
     * RoomPanelEvent.
     */
    private val liveRoomManLazy by activityViewModels<LiveRoomManViewModel>()
    /**
     * NONE skips locking, so the first access must happen on a single thread. Here every access
     * runs in UI callbacks or lifecycleScope coroutines, which run on the main thread.
     */
    private val liveRoomLazy: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        var owner: ViewModelStoreOwner = LiveRoomScope.OwnerProvider(this)()
        // 沿父级查找所在的 LiveRoomFragment，找不到时使用原始 owner
        var current: Any? = owner
        // A View maps to its fragment, and a Fragment maps to its parent or else its activity. An
        // activity that is not a LiveRoomFragment maps to null and ends the loop. For example, a
        // dialog shown from a child of LiveRoomFragment goes dialog → child → LiveRoomFragment.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // If no LiveRoomFragment is found, current ends as null and the owner from OwnerProvider
        // is kept.
        if (current != null) {
            owner = current as ViewModelStoreOwner
        }
        // These defaults remain only when the owner is neither a Fragment nor a ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        // Uses the owner's own factory and extras, so a model created here is built the same way
        // the owner would build it.
        when (owner) {
            is Fragment -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }

            is ComponentActivity -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
        }
        val modelClass = LiveRoomViewModel::class
        // Owners that implement ViewModelHost supply their own provider and key. Other owners use
        // a plain provider with the default key, and NewInstanceFactory needs a no-argument
        // constructor.
        val host = owner as? ViewModelHost
        val model: ViewModel = if (host != null) {
            val provider = host.createProvider(owner, factory, extras)
            host.getViewModel(provider, modelClass, host.viewModelKey(provider, modelClass))
        } else {
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                CreationExtras.Empty
            ).get(modelClass)
        }
        model as LiveRoomViewModel
    }
    /**
     * Scoped to this dialog, so it is cleared when the dialog is destroyed.
     */
    private val cherishViewModelLazy by viewModels<RoomCherishViewModel>()

    private val memberAdapterLazy by lazy { createMemberAdapter() }

    /**
     * Called once by the lazy delegate, so the list, state view and click listeners all stay on
     * one adapter.
     */
    private fun createMemberAdapter(): CherishMemberAdapter {
        return CherishMemberAdapter()
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // In portrait the dialog is full width, 484dp tall and slides up from the bottom. In
        // landscape it is 375dp wide, full height and slides in from the right edge.
        if (isPortrait()) {
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(484))
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.DialogBottomSlideAnim)
            }
        } else {
            window?.apply {
                setLayout(dpToPxInt(375), ViewGroup.LayoutParams.MATCH_PARENT)
                setGravity(Gravity.END)
                setWindowAnimations(R.style.DialogRightSlideAnim)
            }
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.srl.setOnRefreshListener {
            onRefresh(it)
        }
        binding.srl.setOnLoadMoreListener {
            onLoadMore(it)
        }
        binding.tvName.setOnClick {
            onEditNameClick()
        }
        binding.ivQa.setOnClick {
            onQaClick()
        }
    }

    /**
     * refresh = true restarts paging, so the Success handler replaces the list instead of
     * appending to it.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        cherishViewModelLazy.refreshMembers(
            clubId = liveRoomLazy.ownerUserId,
            refresh = true
        )
    }

    /**
     * Leaves refresh at its default, so the result is treated as a following page when isRefresh
     * is false.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        cherishViewModelLazy.refreshMembers(
            clubId = liveRoomLazy.ownerUserId
        )
    }

    private fun onEditNameClick() {
        // Reads the state once at click time. Before info loads, or when data or club is null, the
        // click does nothing.
        val cherishInfo = cherishViewModelLazy.cherishInfoState.value
        when (cherishInfo) {
            is UiState.Success -> {
                val info = cherishInfo.data ?: return
                val clubInfo = info.club ?: return
                showDialog(
                    CherishEditNameDialogFragment.newInstance(clubInfo.name),
                    childFragmentManager,
                    tag = "CherishEditNameDialogFragment"
                )
            }

            else -> {}
        }
    }

    private fun onQaClick() {
        WebNavigator.openWebPage("/cherish-group/desc", 1)
    }

    private fun onChatClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item or a null userId leaves the click without effect.
        val item = adapter.getItem(position) as CherishMemberBean? ?: return
        item.userId?.let {
            IMServiceProvider.openChatFor(it, isPortrait())
        }
    }

    private fun onMemberActionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as CherishMemberBean? ?: return
        item.userId?.let {
            // The dialog does not open the panel itself. It posts an event to the shared activity
            // model for the room to handle.
            liveRoomManLazy.sendEvent(RoomPanelEvent.OpenUserInfoPanel(it))
        }
    }

    override fun initObserve() {
        super.initObserve()
        // 监听守护信息
        lifecycleScope.launch {
            // return@collect skips only the current emission and keeps collecting.
            cherishViewModelLazy.cherishInfoState.collect { cherishInfo ->
                when (cherishInfo) {
                    is UiState.Success -> {
                        val info = cherishInfo.data ?: return@collect
                        binding.ivAvatar.loadWithPlaceholder(info.club.avatar)
                        binding.tvName.text = info.club.name
                        binding.cvLevel.setData(20, info.club.name)
                    }

                    else -> {}
                }
            }
        }
        // 监听成员数据
        lifecycleScope.launch {
            // An Error leaves the list as it is.
            cherishViewModelLazy.memberPager.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Error -> {

                    }

                    is PagedHelper.PageState.Success -> {
                        // A missing payload or record list becomes an empty list. On refresh this
                        // clears the adapter, so the empty state view shows.
                        val list = state.payload?.records ?: arrayListOf()
                        if (state.isRefresh) {
                            memberAdapterLazy.submitList(list)
                            // 设置成员数量
                            binding.tvMemberTitle.text = Utils.getApp().getString(
                                R.string.str_cherish_member_title,
                                state.payload?.total
                            )
                        } else {
                            memberAdapterLazy.addAll(list)
                        }
                    }

                    is PagedHelper.PageState.Completion -> {
                        // Both are finished because either gesture may be in progress when a page
                        // request completes.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // With this enabled, the adapter shows the no-data layout while its list is empty.
        memberAdapterLazy.isStateViewEnable = true
        memberAdapterLazy.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = memberAdapterLazy
        }
        // Swaps the generic no-data text for the cherish-specific message.
        memberAdapterLazy.stateView?.let { emptyView ->
            emptyView.findViewById<TextView?>(R.id.tv_noData)?.apply {
                text = Utils.getApp().resources.getText(R.string.str_cherish_no_member)
            }
        }
        // Throttled, so rapid taps do not open several chats.
        memberAdapterLazy.setOnItemChildClickDebounced(R.id.iv_chat) { adapter, view, position ->
            onChatClick(adapter, view, position)
        }
        memberAdapterLazy.setOnItemClickDebounced { adapter, view, position ->
            onMemberActionClick(adapter, view, position)
        }
        lifecycleScope.launch {
            // Each refresh event reloads both the info and the first member page, passing true as
            // the second argument to both calls.
            cherishViewModelLazy.refreshEvents.collect {
                // 刷新守护信息和成员数据
                cherishViewModelLazy.loadCherishInfo(liveRoomLazy.ownerUserId, true)
                cherishViewModelLazy.refreshMembers(liveRoomLazy.ownerUserId, true)
            }
        }
    }

    override fun initData() {
        // Shows the owner's avatar from the room model at once. The club avatar replaces it after
        // cherish info loads.
        binding.ivAvatar.loadWithPlaceholder(liveRoomLazy.ownerInfo?.avatar)
        cherishViewModelLazy.loadCherishInfo(liveRoomLazy.ownerUserId)
        cherishViewModelLazy.refreshMembers(liveRoomLazy.ownerUserId, true)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the window behind the layout stays transparent.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

}
