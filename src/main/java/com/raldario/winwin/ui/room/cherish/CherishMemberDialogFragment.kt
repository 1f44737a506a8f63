/*
 * Shows a bottom-anchored dialog with a paged member list for one host, backed by a
 * fragment-scoped RoomCherishViewModel. initData and pull-to-refresh both call
 * refreshMembers(hostId, true), and load-more calls loadCherishInfo(hostId). Results come back
 * through memberPager.sharedEvents, which is collected in lifecycleScope and passed to
 * handleState. handleState replaces or appends rows and stops the refresh and load-more
 * indicators. Row taps go out through the activity-scoped LiveRoomManViewModel, and taps on the
 * chat icon go out through IMServiceProvider.
 */
package com.raldario.winwin.ui.room.cherish

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import click.addOnThrottledChildClick as setOnItemChildClick
import click.setOnThrottledItemClick as setOnItemClick
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomCherishMemberDialogFragmentBinding
import com.raldario.winwin.model.room.cherish.CherishMemberBean
import com.raldario.winwin.model.room.cherish.CherishMemberListBean
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.cherish.vm.RoomCherishViewModel
import kotlinx.coroutines.launch

/**
 * 宠爱成员弹窗
 */
class CherishMemberDialogFragment :
    BaseBindingDialogFragment<LiveRoomCherishMemberDialogFragmentBinding>() {
    /**
     * Activity-scoped so that events sent from the dialog reach the room's shared view model, not
     * a copy owned by this fragment.
     */
    private val roomManViewModelLazy = activityViewModels<LiveRoomManViewModel>()
    private val cherishViewModelLazy = viewModels<RoomCherishViewModel>()
    /**
     * Read once, on first access, from the arguments that newInstance sets; it may be null,
     * because newInstance accepts a null host id.
     */
    private val hostIdLazy = lazy { requireArguments().getString("hostId") }
    private val adapterLazy = lazy { CherishMemberAdapter() }

    val hostId get() = hostIdLazy.value
    private fun requireAdapter() = adapterLazy.value
    private fun requireCherishViewModel() = cherishViewModelLazy.value
    private fun requireRoomManViewModel() = roomManViewModelLazy.value
    /**
     * Portrait uses a full-width sheet 383dp tall at the bottom; landscape uses a 375x274dp panel
     * in the bottom-end corner.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        if (isPortrait()) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(383))
            window?.setGravity(Gravity.BOTTOM)
        } else {
            window?.setLayout(dpToPxInt(375), dpToPxInt(274))
            window?.setGravity(Gravity.END or Gravity.BOTTOM)
        }
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // Pull-to-refresh reloads from the start through the same call as the initial load.
        binding.srl.setOnRefreshListener {
            requireCherishViewModel().refreshMembers(hostId, true)
        }
        binding.srl.setOnLoadMoreListener {
            requireCherishViewModel().loadCherishInfo(hostId)
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // The collector lives as long as the fragment's lifecycleScope and sends every paging
        // state to handleState.
        lifecycleScope.launch {
            requireCherishViewModel().memberPager.sharedEvents.collect { state ->
                handleState(state)
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        // With the state view enabled, an empty list shows the no-data layout instead of blank
        // space.
        requireAdapter().isStateViewEnable = true
        requireAdapter().setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = requireAdapter()

        // Both click handlers do nothing when the row item or its userId is null.
        requireAdapter().setOnItemChildClick(
            R.id.iv_chat
        ) { adapter: BaseQuickAdapter<*, *>, view: View, pos: Int ->
            val item = adapter.getItem(pos) as CherishMemberBean?
            item ?: return@setOnItemChildClick
            val userId = item.userId ?: return@setOnItemChildClick
            // Passes the current orientation along with the user id when opening the chat.
            IMServiceProvider.openChatFor(
                userId,
                isPortrait()
            )
        }
        // A row tap asks the room to open that user's info panel; the dialog itself stays open.
        requireAdapter().setOnItemClick { adapter: BaseQuickAdapter<*, *>, view: View, pos: Int ->
            val item = adapter.getItem(pos) as CherishMemberBean?
            item ?: return@setOnItemClick
            val userId = item.userId ?: return@setOnItemClick
            requireRoomManViewModel()
                .sendEvent(RoomPanelEvent.OpenUserInfoPanel(userId))
        }
    }

    /**
     * First page request; the list and title are filled only when a Success state arrives.
     */
    override fun initData() {
        requireCherishViewModel().refreshMembers(hostId, true)
    }

    private fun handleState(state: PagedHelper.PageState<CherishMemberListBean?>) {
        when (state) {
            is PagedHelper.PageState.Success -> {
                // A null payload or null records becomes an empty list, so a refresh with no data
                // clears the rows and shows the empty view.
                val records = state.payload?.records ?: arrayListOf()
                if (state.isRefresh) {
                    requireAdapter().submitList(records)
                    // The title is formatted with the total from the payload, which is null when
                    // the payload is null.
                    binding.tvMemberTitle.text =
                        Utils.getApp().getString(
                            R.string.str_cherish_member_title,
                            state.payload?.total
                        )
                } else {
                    // Later pages are appended after the rows already shown.
                    requireAdapter().addAll(records)
                }
            }

            is PagedHelper.PageState.Completion -> {
                // Both indicators are finished whichever one was active, so one Completion state
                // covers refresh and load-more.
                binding.srl.finishRefresh()
                binding.srl.finishLoadMore()
            }

            is PagedHelper.PageState.Error -> {}
        }
    }

    companion object {
        /**创建弹窗实例方法*/
        fun newInstance(
            hostId: String?
        ) = CherishMemberDialogFragment()
            .apply {
                // The key must match the one read in hostIdLazy.
                arguments = Bundle().apply {
                    putString("hostId",hostId)
                }
            }

    }
}
