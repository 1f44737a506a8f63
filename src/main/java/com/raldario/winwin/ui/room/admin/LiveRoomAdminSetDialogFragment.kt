/*
 * Shows a room's admin list in a dialog with pull-to-refresh and load-more, and lets the user
 * search by a typed key and add or remove a user as admin. The dialog is a bottom sheet in
 * portrait and a side panel in landscape. List data arrives through the pager events of
 * LiveRoomAdminViewModel, and search hits arrive through its adminUsersFlow. Every emission of its
 * resultFlow triggers a refresh, so the list is reloaded after each add or remove. Taps on a user
 * are sent as room panel events through the activity-scoped LiveRoomManViewModel, and the VIP tip
 * depends on the current user in LiveRoomViewModel.
 */
package com.raldario.winwin.ui.room.admin

import click.addOnThrottledChildClick as bindClick
import click.setOnThrottledItemClick as bindItemClick
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.KeyboardUtils
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.ext.ViewModelProviderHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomAdminSetDialogFragmentBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.room.admin.LiveRoomAdminListBean
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.admin.adapter.LiveRoomAdminSetUserAdapter
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * Two separate adapters of the same type back the paged admin list and the search result list, and
 * the search text decides which of the two is visible.
 */
class LiveRoomAdminSetDialogFragment : BaseBindingDialogFragment<LiveRoomAdminSetDialogFragmentBinding>() {

    private val adminViewModel by viewModels<LiveRoomAdminViewModel>()
    private val roomViewModel by activityViewModels<LiveRoomManViewModel>()

    private val userAdapter by lazy { LiveRoomAdminSetUserAdapter() }
    private val searchAdapter by lazy { LiveRoomAdminSetUserAdapter() }

    // Resolves the LiveRoomViewModel scoped to the enclosing LiveRoomFragment, falling back to this fragment
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // owner starts as this fragment and is replaced only if a LiveRoomFragment is found among
        // the ancestors.
        var owner: ViewModelStoreOwner = this
        var current: ViewModelStoreOwner? = owner
        // The walk climbs parentFragment links, then reaches the activity. The activity matches
        // neither branch, so the loop then stops with current set to null and owner stays as this
        // fragment.
        while (current != null && !LiveRoomFragment::class.isInstance(current)) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        if (current != null) {
            owner = current
        }
        // These defaults stay in place unless the chosen owner is a Fragment or a
        // ComponentActivity. In those cases the owner's own default factory and creation extras
        // are used instead.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }
        val modelClass = LiveRoomViewModel::class
        // A ViewModelProviderHost owner builds the provider and key itself from the chosen factory
        // and extras. Any other owner gets a plain provider over its store that uses
        // NewInstanceFactory and empty extras.
        if (owner is ViewModelProviderHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, modelClass, owner.viewModelKey(provider, modelClass)) as LiveRoomViewModel
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(modelClass)
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Portrait gives a full-width sheet 568dp high at the bottom, with two corners rounded by
        // 15dp. Landscape gives a full-height panel 375dp wide at the end edge, with square
        // corners.
        if (isPortrait()) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(568))
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
            binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(0f, 0f, dpToPx(15f), dpToPx(15f))
                .setSolidColor(Color.parseColor("#1B1F26"))
                .build()
        } else {
            window?.setLayout(dpToPxInt(375), ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.END)
            window?.setWindowAnimations(R.style.DialogRightSlideAnim)
            binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(0f)
                .setSolidColor(Color.parseColor("#1B1F26"))
                .build()
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-empty text shows the clear button and the search results and hides the refresh
            // layout. Empty text restores the paged admin list.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = binding.search.text.isNullOrEmpty()
                binding.ivSearchClear.isVisible = !isEmpty
                binding.rvSearchUsers.isVisible = !isEmpty
                binding.srl.isGone = !isEmpty
            }
        })
        binding.search.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The key is trimmed, so a query made only of spaces sends no request, but the
                    // keyboard is still hidden.
                    var key = (v?.text)?.trim()?.toString() ?: ""
                    if (key.isNotEmpty()) {
                        adminViewModel.getRoomAdminListByUserNo(key)
                    }
                    KeyboardUtils.hideSoftInput(binding.search)
                    // Returning false in both branches leaves the action unconsumed, so the
                    // editor's default handling still runs.
                    false
                }

                else -> {
                    false
                }
            }
        }
        binding.ivSearchClear.setOnClick {
            // Clearing the text fires afterTextChanged, which switches the view back to the admin
            // list. The search adapter is emptied as well, so old hits don't show on the next
            // search.
            binding.search.setText("")
            searchAdapter.submitList(listOf())
        }
        binding.srl.setOnRefreshListener {
            // true is passed for pull-to-refresh and false for load-more. The pager's Success
            // events carry a refresh flag that decides whether the list is replaced or appended.
            adminViewModel.refreshAdmins(true)
        }
        binding.srl.setOnLoadMoreListener {
            adminViewModel.refreshAdmins(false)
        }
        userAdapter.bindItemClick { adapter, view, position ->
            val item = adapter.getItem(position) as? LiveRoomAdminListBean.LiveRoomAdminUsersBean
            roomViewModel.sendEvent(RoomPanelEvent.OpenUserInfoPanel(item?.userId))
        }
        searchAdapter.bindItemClick { adapter, view, position ->
            val item = adapter.getItem(position) as? LiveRoomAdminListBean.LiveRoomAdminUsersBean
            roomViewModel.sendEvent(RoomPanelEvent.OpenUserInfoPanel(item?.userId))
        }

        userAdapter.bindClick(R.id.tvOperation) { adapter, view, position ->
            val item = adapter.getItem(position) as? LiveRoomAdminListBean.LiveRoomAdminUsersBean
            // The button toggles the user's role: a current admin is removed, and any other item
            // is added. If the cast fails, item is null and add is called with a null id.
            if (item != null && item.isAdmin) {
                adminViewModel.setRoomAdminRemove(item.userId)
            } else {
                adminViewModel.setRoomAdminAdd(item?.userId)
            }
        }
        searchAdapter.bindClick(R.id.tvOperation) { adapter, view, position ->
            val item = adapter.getItem(position) as? LiveRoomAdminListBean.LiveRoomAdminUsersBean
            if (item != null && item.isAdmin) {
                adminViewModel.setRoomAdminRemove(item.userId)
            } else {
                adminViewModel.setRoomAdminAdd(item?.userId)
            }
            // After acting on a search hit, the search is cleared and the admin list is reloaded,
            // so the changed role shows in the main list.
            binding.ivSearchClear.callOnClick()
            binding.srl.autoRefresh()
        }
        binding.llVip.setOnClick {
            WebNavigator.openWebPage("/vip")
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        lifecycleScope.launch {
            // The result value is ignored, and any emission triggers autoRefresh. autoRefresh runs
            // the refresh listener, which calls refreshAdmins(true).
            adminViewModel.resultFlow.collect { result ->
                binding.srl.autoRefresh()
            }
        }

        lifecycleScope.launch {
            adminViewModel.adminUsersFlow.collect {
                // A found user is shown as a one-item search list. A null result clears the search
                // through the clear button's handler.
                if (it != null) {
                    searchAdapter.submitList(listOf(it))
                } else {
                    binding.ivSearchClear.callOnClick()
                }
            }
        }

        lifecycleScope.launch {
            adminViewModel.adminPager.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Success -> {
                        val data = state.payload
                        val list = data?.list?.toMutableList() ?: mutableListOf()
                        // A refreshed page resets the counter label, for example "3/5" for 3
                        // current admins out of a maximum of 5. It then replaces the list, and
                        // later pages are appended.
                        if (state.refresh) {
                            binding.tvAdminCount.text =
                                "${data?.currentCount}/${data?.maxCount}"
                            // The empty-state view is turned on only when a refreshed page
                            // arrives. An empty first result can then show the no-data layout.
                            userAdapter.isStateViewEnable = true
                            userAdapter.submitList(list)
                        } else {
                            userAdapter.addAll(list)
                        }
                    }

                    is PagedHelper.PageState.Completion -> {
                        // Both indicators are stopped whether the load was a refresh or a
                        // load-more, so neither spinner is left running.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }

                    is PagedHelper.PageState.Error -> {

                    }
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // Both lists use the same no-data layout. The search list enables its state view at once,
        // while the admin list waits for its first refreshed page.
        binding.rvUsers.adapter = userAdapter
        userAdapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        binding.rvSearchUsers.adapter = searchAdapter
        searchAdapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        searchAdapter.isStateViewEnable = true
    }

    /**
     * For a VIP, the counter label gets a rounded 1dp outline and 7dp horizontal padding, keeping
     * its vertical padding. The tip loses its compound drawables and shows the second tip text. A
     * non-VIP only gets the first tip text, and both views otherwise keep their layout styling.
     */
    fun updateVipTip(isVip: Boolean) {
        if (isVip) {
            binding.tvAdminCount.background = DrawableCreator.Builder()
                .setCornersRadius(dpToPx(90f))
                .setStrokeColor(Color.parseColor("#FFECA0"))
                .setStrokeWidth(dpToPx(1f))
                .build()
            binding.tvAdminCount.setPadding(
                dpToPxInt(7),
                binding.tvAdminCount.paddingTop,
                dpToPxInt(7),
                binding.tvAdminCount.paddingBottom
            )
            binding.vipTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.vipTip.text =
                ResourcesHelper.getString2(R.string.str_room_vip_tip_2)
        } else {
            binding.vipTip.text = ResourcesHelper.getString2(R.string.str_room_vip_tip_1)
        }
    }

    override fun initData() {
        super.initData()
        // A user counts as VIP when the level type derived from the current user's vipLevel is
        // anything other than NONE.
        updateVipTip(
            UserVipLevelHelper.UserVipLevelType.fromLevel(liveRoomViewModel.currentUserInfo()?.vipLevel) !=
                UserVipLevelHelper.UserVipLevelType.NONE
        )
        // The first load starts through the refresh listener after a 500 ms delay.
        binding.srl.autoRefresh(500)
    }

}
