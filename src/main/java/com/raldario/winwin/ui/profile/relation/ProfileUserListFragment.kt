/*
 * Shows a paged, pull-to-refresh list of users for one relation tab, chosen by an int type, and
 * lets the user copy a user number, open a chat or toggle follow state. Refresh and load-more
 * gestures call refreshUserList on the view model. Results come back through
 * userListHelper.sharedEvents: a refresh replaces the list, a later page appends to it, and
 * Completion stops both spinners. The first load starts when the fragment first becomes visible
 * and runs again when followEvents reports a change from another tab.
 */
package com.raldario.winwin.ui.profile.relation

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dp
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.ProfileUserListFragmentBinding
import com.raldario.winwin.service.IMServiceProvider
import click.addOnThrottledChildClick
import kotlinx.coroutines.launch

class ProfileUserListFragment : BaseFragment<ProfileUserListFragmentBinding>() {

    /**
     * Read from the "type" key that newInstance writes. Without arguments this falls back to 0,
     * which is TYPE_MUTUAL (friends).
     */
    private val type by lazy { arguments?.getInt("type") ?: 0 }

    private val shipViewModel by viewModels<ProfileUserShipViewModel>()

    private val adapter by lazy { ProfileUserAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.adapter = adapter

        adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        // Gives each row a bottom gap of 20dp in landscape and 10dp in portrait.
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (isLandscape) {
                    outRect.bottom = 20.dp
                } else {
                    outRect.bottom = 10.dp
                }
            }
        })
    }

    override fun onViewsReady() {
        super.onViewsReady()

        binding.srl.setOnRefreshListener {
            // Passing true marks this as a refresh; the load-more call below omits that argument.
            shipViewModel.refreshUserList(type, true)
        }

        binding.srl.setOnLoadMoreListener {
            shipViewModel.refreshUserList(type)
        }

        adapter.addOnItemChildClickListener(R.id.tv_user_id) { _, _, position ->
            val item = adapter.items[position]
            ClipboardUtils.copyText(item.userNo)
        }

        adapter.addOnThrottledChildClick(R.id.tv_chat) { _, _, position ->
            val item = adapter.items[position]
            IMServiceProvider.openChatFor(item.userId, isPortrait())
        }

        adapter.addOnThrottledChildClick(R.id.tv_relation_type) { _, _, position ->
            val item = adapter.items[position]
            // Toggles the row at once and redraws it before calling the view model. FOLLOW and
            // MUTUAL both become FANS on unfollow, FANS becomes FOLLOW, and any other value leaves
            // the row as it is.
            when (item.relation) {
                "FOLLOW" -> {
                    item.relation = "FANS"
                    adapter.notifyItemChanged(position)
                    shipViewModel.unfollowUser(item.userId, type)
                }

                "MUTUAL" -> {
                    item.relation = "FANS"
                    adapter.notifyItemChanged(position)
                    shipViewModel.unfollowUser(item.userId, type)
                }

                "FANS" -> {
                    item.relation = "FOLLOW"
                    adapter.notifyItemChanged(position)
                    shipViewModel.followUser(item.userId, type)
                }

                else -> {

                }
            }

        }

    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            ProfileUserRelationActivity.followEvents.collect { currentType ->
                // another tab changed the relation list, reload this one
                if (this@ProfileUserListFragment.type != currentType) {
                    binding.srl.autoRefresh()
                }
            }
        }

        lifecycleScope.launch {
            shipViewModel.userListHelper.sharedEvents.collect {
                when (it) {
                    is PagedHelper.PageState.Error -> {}
                    is PagedHelper.PageState.Success -> {
                        // A null payload becomes an empty list, so a refresh with no payload
                        // clears the list.
                        val items = it.payload?.users ?: arrayListOf()
                        if (it.isRefresh) {
                            adapter.submitList(items)
                        } else {
                            adapter.addAll(items)
                        }
                        // The no-data layout is enabled only after the first successful page, so
                        // it cannot show before any data has arrived.
                        if (adapter.isStateViewEnable.not()) adapter.isStateViewEnable = true
                    }

                    is PagedHelper.PageState.Completion -> {
                        // Both finish calls run whichever gesture was active, so neither spinner
                        // is left running.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The first load waits until the tab is actually shown, not just created.
        binding.srl.autoRefresh()
    }

    companion object {
        /**
         * These values are what newInstance stores under "type"; 0 is also the fallback when no
         * arguments are set.
         */
        const val TYPE_MUTUAL = 0
        const val TYPE_FOLLOW = 1
        const val TYPE_FANS = 2

        /**
         * The type goes into the arguments Bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(type: Int): ProfileUserListFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = ProfileUserListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
