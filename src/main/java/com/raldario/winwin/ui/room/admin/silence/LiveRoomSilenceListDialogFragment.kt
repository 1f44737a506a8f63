/*
 * Shows a paged list of users for the current live room, where each row can open that user's info
 * panel or be removed from the room's mute list. Refresh and load-more gestures on srl call
 * adminViewModel.refreshAdminsByUserNo with the room id taken from usersViewModel. Pages come back
 * through adminByUserNoPager.sharedEvents: a refresh replaces the list, a load-more appends to it,
 * and Completion stops both indicators. initData starts the first refresh, so the listeners set in
 * onSetupViews must already be in place by then. configureWindow makes the dialog a bottom sheet
 * in portrait and a right-side panel otherwise.
 */
package com.raldario.winwin.ui.room.admin.silence

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSilenceListDialogFragmentBinding
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.room.admin.LiveRoomAdminListBean
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.RoomOwner
import com.raldario.winwin.ui.room.admin.LiveRoomAdminViewModel
import com.raldario.winwin.ui.room.admin.adapter.LiveRoomSilenceAdapter
import com.raldario.winwin.ui.room.users.LiveRoomUsersViewModel
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import click.addOnThrottledChildClick
import click.setOnThrottledItemClick
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class LiveRoomSilenceListDialogFragment : BaseBindingDialogFragment<LiveRoomSilenceListDialogFragmentBinding>() {


    private val adapter: LiveRoomSilenceAdapter by lazy {
        LiveRoomSilenceAdapter()
    }

    /**
     * Scoped to this dialog, so each new instance gets a fresh admin view model, while
     * roomViewModel is shared with the hosting activity.
     */
    private val adminViewModel by viewModels<LiveRoomAdminViewModel>()
    private val roomViewModel by activityViewModels<LiveRoomManViewModel>()

    // Scoped to the enclosing LiveRoomFragment when there is one, else to the owner itself
    private val usersViewModel: LiveRoomUsersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Both producers are fixed to null, so every fallback chain below ends at the owner's own
        // defaults.
        val extrasProducer: (() -> CreationExtras?)? = null
        val factoryProducer: (() -> ViewModelProvider.Factory?)? = null
        var owner = RoomOwner.OwnerProvider(this@LiveRoomSilenceListDialogFragment).invoke() as ViewModelStoreOwner
        var current: Any? = owner
        // Walks outward until a LiveRoomFragment is found: a View maps to its fragment, and a
        // Fragment maps to its parent fragment or its activity. An activity is neither a View nor
        // a Fragment, so it becomes null and stops the walk. For example, a dialog shown as a
        // child of a LiveRoomFragment stops after one step.
        while (current != null && !LiveRoomFragment::class.isInstance(current)) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // When the walk ends at null, owner stays as the value from RoomOwner.OwnerProvider.
        if (current != null) {
            owner = current as ViewModelStoreOwner
        }
        // These defaults are kept only when owner is neither a Fragment nor a ComponentActivity.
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
        val viewModelClass = LiveRoomUsersViewModel::class
        // A ViewModelHost owner builds the provider and key itself. Any other owner goes through a
        // plain ViewModelProvider with NewInstanceFactory and empty extras.
        val model: ViewModel = if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, viewModelClass, owner.getViewModelKey(provider, viewModelClass))
        } else {
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            ).get(viewModelClass)
        }
        model as LiveRoomUsersViewModel
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // The empty-data layout is attached here, but it only shows once isStateViewEnable is set
        // on the first refresh result.
        binding.rvUsers.adapter = adapter
        adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)

    }




    override fun initData() {
        super.initData()
        // The argument is a delay before the refresh starts, and that refresh fires the listener
        // set in onSetupViews.
        binding.srl.autoRefresh(500)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // true asks for the first page and false for the next one. The room id is null whenever
        // usersViewModel has no liveRoomViewModel.
        binding.srl.setOnRefreshListener { adminViewModel.refreshAdminsByUserNo(usersViewModel.liveRoomViewModel?.roomId,true) }
        binding.srl.setOnLoadMoreListener { adminViewModel.refreshAdminsByUserNo(usersViewModel.liveRoomViewModel?.roomId,false) }
        adapter.setOnThrottledItemClick { adapter, _, position ->
            val item = adapter.getItem(position) as LiveRoomAdminListBean.LiveRoomAdminUsersBean?
            roomViewModel.sendEvent(
                RoomPanelEvent.OpenUserInfoPanel(item?.userId)
            )
        }
        // The row is read before removeAt, because removal shifts the positions of later rows. The
        // row then leaves the list at once, without waiting for the mute-remove request.
        adapter.addOnThrottledChildClick(R.id.tvOperation) { adapter, _, position ->
            val item = adapter.getItem(position) as LiveRoomAdminListBean.LiveRoomAdminUsersBean?
            this@LiveRoomSilenceListDialogFragment.adapter.removeAt(position)
            adminViewModel.setRoomMuteRemove(usersViewModel.liveRoomViewModel?.roomId,item?.userId)
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Collection runs in lifecycleScope, so it keeps going until this dialog is destroyed.
        lifecycleScope.launch {
            adminViewModel.adminByUserNoPager.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Error -> {}
                    is PagedHelper.PageState.Success<*> -> {
                        // A null payload or a null list becomes an empty list, so a refresh with
                        // no data clears the rows.
                        val payload = state.payload as LiveRoomAdminListBean?
                        val list = payload?.list?.toMutableList() ?: arrayListOf()
                        // A refresh replaces all rows and turns on the empty-state view. A
                        // load-more only appends rows.
                        if (state.refresh) {
                            adapter.isStateViewEnable = true
                            adapter.submitList(list)

                        } else {
                            adapter.addAll(list)
                        }
                    }
                    is PagedHelper.PageState.Completion -> {
                        // Both calls are made whichever gesture was running, so one Completion
                        // ends either spinner. Error leaves the rows unchanged and relies on this
                        // branch to stop the indicators.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }

                }
            }
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Portrait gives a full-width sheet 568 dp tall at the bottom. Otherwise the dialog is a
        // 375 dp wide, full-height panel on the end side with square corners.
        if (isPortrait()) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPxInt(568))
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.DialogBottomSlideAnim) // 使用自定义动画 可选
            // 设置圆角背景 只设置上面两个圆角
            binding.root.setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(
                        0f,
                        0f,
                        15f.dpToPx,
                        15f.dpToPx
                    )
                    .setSolidColor(Color.parseColor("#1B1F26"))
                    .build()
            )
        } else {
            window?.setLayout(dpToPxInt(375), WindowManager.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.END)
            window?.setWindowAnimations(R.style.DialogRightSlideAnim) // 使用自定义动画
            // 设置背景
            binding.root.setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(
                        0f
                    )
                    .setSolidColor(Color.parseColor("#1B1F26"))
                    .build()
            )
        }

    }
}
