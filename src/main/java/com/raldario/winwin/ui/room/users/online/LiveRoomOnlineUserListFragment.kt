/*
 * Shows a paged list of the users online in a live room, with pull-to-refresh and load-more. Swipe
 * gestures call the fragment's own view model, and page results come back through its shared event
 * stream into the adapter. Room-level view models are looked up on the enclosing LiveRoomFragment,
 * so this list reads the same room state as the room screen. Row taps and the seat-invite button
 * become panel events sent through the activity-scoped view model, and initData starts the first
 * load.
 */
package com.raldario.winwin.ui.room.users.online

import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomOnlineUserListFragmentBinding
import com.raldario.winwin.model.room.LiveRoomRankingsUsersBean
import com.raldario.winwin.model.room.OnlineUserInfoBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.users.LiveRoomUsersViewModel
import app.room.panel.RoomPanelEvent
import click.addOnThrottledChildClick as onItemChildClick
import click.setOnThrottledItemClick as onItemClick
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class LiveRoomOnlineUserListFragment : BaseFragment<LiveRoomOnlineUserListFragmentBinding>() {

    private val manViewModel: LiveRoomManViewModel by activityViewModels()

    private val viewModel: LiveRoomOnlineUserViewModel by viewModels()
    /**
     * Resolved on first use. If the fragment is not yet attached, the parent walk finds no
     * activity and falls back to this fragment's own store.
     */
    private val roomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        roomScopedViewModel(LiveRoomViewModel::class)
    }
    private val usersViewModel: LiveRoomUsersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        roomScopedViewModel(LiveRoomUsersViewModel::class)
    }

    /**
     * The multi-seat flag is read only once, when the adapter is first created, so later changes
     * to it do not reach the adapter.
     */
    private val adapter: LiveRoomOnlineUserListAdapter by lazy {
        LiveRoomOnlineUserListAdapter(usersViewModel.isSeatedInMultiSeatRoom())
    }

    /**
     * Resolves a view model from the enclosing [LiveRoomFragment], or from this fragment
     * when no such parent is found.
     */
    private fun <VM : ViewModel> roomScopedViewModel(modelClass: KClass<VM>): VM {
        // Walks up the owners: a fragment steps to its parent fragment, or to its activity when it
        // has no parent. An activity is neither View nor Fragment, so the next step yields null.
        // For example, this → parent → LiveRoomFragment stops at the room; with no
        // LiveRoomFragment above, the walk ends null.
        var current: ViewModelStoreOwner? = this
        while (current != null && !LiveRoomFragment::class.isInstance(current)) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // A null result means no LiveRoomFragment was found, so the model comes from this
        // fragment's own store.
        val owner: ViewModelStoreOwner = current ?: this

        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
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

        // Hosts build the provider and the key themselves. Other owners get a NewInstanceFactory,
        // which needs the model to have a no-argument constructor.
        val model: ViewModel = if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, modelClass, owner.createKey(provider, modelClass))
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(modelClass)
        }
        // The cast relies on the provider returning an instance of modelClass.
        @Suppress("UNCHECKED_CAST")
        return model as VM
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            viewModel.userPagedHelper.sharedEvents.collect {
                when (it) {
                    is PagedHelper.PageState.Error -> {
                    }

                    is PagedHelper.PageState.Success<*> -> {
                        // A null payload becomes an empty list, so a refresh with no payload
                        // clears the rows.
                        val users = (it.payload as LiveRoomRankingsUsersBean?)?.users ?: mutableListOf()
                        // A refresh page replaces the list, and any other page is appended.
                        if (it.refresh) {
                            adapter.submitList(users)
                        } else {
                            adapter.addAll(users)
                        }

                        // isStateViewEnable is set only while it is false.
                        if (!adapter.isStateViewEnable) {
                            // The empty state view is turned on only after the first successful
                            // page, so the no-data layout does not appear before anything has
                            // loaded.
                            adapter.isStateViewEnable = true
                        }
                    }

                    is PagedHelper.PageState.Completion -> {
                        // Both indicators are stopped, whichever gesture started the request.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        val type = roomViewModel.roomType
        when (type) {
            is RoomType.Video,
            is RoomType.Voice -> {}

            is RoomType.Other -> {
                // Only Other rooms show the external-room tip.
                binding.llExternalRoomTip.visibility = View.VISIBLE
            }

            null, RoomType.Empty -> {}
        }

        setupRecyclerView()
        bindListeners()
    }

    private fun setupRecyclerView() {
        binding.rv.apply {
            this@LiveRoomOnlineUserListFragment.adapter.also { adapter = it }
            this@LiveRoomOnlineUserListFragment.adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
            this@LiveRoomOnlineUserListFragment.adapter.stateView?.findViewById<ImageView>(R.id.iv_noData)?.setImageResource(R.mipmap.empty_data_small_ic)
            setHasFixedSize(true)
        }
    }

    private fun bindListeners() {
        adapter.onItemChildClick(R.id.tvSeatInvite) { adapterRef, _, position ->
            val onlineUserInfo = adapterRef.items[position] as OnlineUserInfoBean
            // The row is marked with micStatus 2 and redrawn before the event is sent. Other and
            // null room types still update the row but send nothing.
            onlineUserInfo.micStatus = 2
            adapterRef.notifyItemChanged(position)
            when (val type = roomViewModel.roomType) {
                is RoomType.Video -> {
                    // Video rooms send the whole bean, while Voice rooms send only the userId.
                    manViewModel.sendEvent(RoomPanelEvent.RoomVideoSeatMicInviteUser(onlineUserInfo))
                }

                is RoomType.Voice -> {
                    manViewModel.sendEvent(RoomPanelEvent.RoomSeatMicInviteUser(onlineUserInfo.userId))
                }

                is RoomType.Other -> {}
                null, RoomType.Empty -> {}
            }
        }

        adapter.onItemClick { adapterRef, _, position ->
            val onlineUserInfo = adapterRef.items[position] as OnlineUserInfoBean
            manViewModel.sendEvent(RoomPanelEvent.OpenUserInfoPanel(onlineUserInfo.userId))
        }

        // A refresh passes true. Load-more leaves out the flag and relies on the default in
        // refreshUsers.
        binding.srl.setOnRefreshListener { viewModel.refreshUsers(RoomManager.currentRoomId, true) }
        binding.srl.setOnLoadMoreListener { viewModel.refreshUsers(RoomManager.currentRoomId) }
    }

    override fun initData() {
        super.initData()

        // Posted so that it runs after the layout is attached. autoRefresh then fires the refresh
        // listener above, which loads the first page.
        binding.srl.post { binding.srl.autoRefresh() }
    }
}
