/*
 * Searches users by a typed query and shows the paged results in a list. The search button, the
 * keyboard's search action and load-more all read the trimmed text and call viewModel.searchUsers.
 * Results come back through the pager's sharedEvents, which initObserve collects: a refresh page
 * replaces the list, any other page is appended, and Completion stops the swipe indicators.
 * Tapping a row either tries to join that user's room or calls ProfileServiceProvider.lockUser.
 */
package com.raldario.winwin.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.raldario.base.BaseActivity
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.SearchPortraitActivityBinding
import com.raldario.winwin.model.base.SearchUserBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.isNotCurrentUser
import click.addOnThrottledChildClick as setOnChildClickDebounced
import kotlinx.coroutines.launch

class SearchPortraitActivity : BaseActivity<SearchPortraitActivityBinding>() {

    private val viewModel by viewModels<SearchViewModel>()

    private val adapter by lazy {
        SearchUserAdapter()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClick {
            finish()
        }

        binding.tvSearch.setOnClick {
            // Null text becomes "", and blank input only hides the keyboard. The button passes
            // true here, while load-more leaves the second argument out.
            val v = binding.search.text?.toString()?.trim() ?: ""
            if (v.isNotEmpty()) {
                viewModel.searchUsers(v, true)
            }
            KeyboardUtils.hideSoftInput(binding.search)
        }

        // Forwards the IME search action to the button so both paths share one code path.
        // Returning false leaves the event unconsumed.
        binding.search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.tvSearch.callOnClick()
            }
            false
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The clear icon shows only while there is text. Clearing at setText("") fires
                // this watcher again and hides it.
                binding.ivSearchClear.isVisible = !binding.search.text.isNullOrEmpty()
            }
        })
        binding.ivSearchClear.setOnClick {
            binding.search.setText("")
        }

        binding.srl.setOnLoadMoreListener {
            // Reads the field's current text, so editing it after a search changes the query that
            // load-more requests.
            val v = binding.search.text?.toString()?.trim() ?: ""
            if (v.isNotEmpty()) {
                viewModel.searchUsers(v)
            }
        }

        adapter.setOnItemClickListener { a, v, p ->
            val item = a.items[p] as SearchUserBean.SearchResult
            // A locked room that belongs to another user ignores the tap. The current user's own
            // locked room still goes on to joinRoom.
            if (item.hasRoom()) {
                if (item.isLock() && item.userId.isNotCurrentUser()) {
                    return@setOnItemClickListener
                }

                launchInLifecycle {
                    LiveServiceProvider.joinRoom(item.roomId, result = object : LiveServiceProvider.TryJoinRoomResult {
                        override suspend fun onEnterRoomRejectByLock(lockType: Int) {
                            super.onEnterRoomRejectByLock(lockType)
                            // Stores the lock type on the item and rebinds only that row with the
                            // "isLocked" payload, so the adapter can update the row without a full
                            // rebind.
                            item.isLocked = lockType
                            a.notifyItemChanged(p, "isLocked")
                        }

                        override suspend fun onEnterRoomSuccess(roomInfo: LiveRoomInfo) {
                            super.onEnterRoomSuccess(roomInfo)
                            // Closes the search screen once the room is entered.
                            finish()
                        }
                    })
                }
            } else {
                // Rows without a room go to lockUser with this activity.
                launchInLifecycle {
                    ProfileServiceProvider.lockUser(this@SearchPortraitActivity, item.userId)
                }
            }
        }

        // Cover taps are debounced and go to lockUser whether or not the user has a room.
        adapter.setOnChildClickDebounced(R.id.ivCover) { a, v, p ->
            val item = a.items[p] as SearchUserBean.SearchResult
            launchInLifecycle {
                ProfileServiceProvider.lockUser(this@SearchPortraitActivity, item.userId)
            }
        }

    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops when the activity is destroyed.
            viewModel.getUserPager().sharedEvents.collect { state ->
                if (state is PagedHelper.PageState.Success) {
                    // Null records become an empty list, so submitList and addAll always receive a
                    // non-null list.
                    val data = state.payload.records ?: arrayListOf()
                    if (state.isRefresh) {
                        adapter.submitList(data)
                    } else {
                        adapter.addAll(data)
                    }

                    // Keeps the state view on so an empty page shows the no-data layout.
                    if (adapter.isStateViewEnable.not()) {
                        adapter.isStateViewEnable = true
                    }

                } else if (state is PagedHelper.PageState.Completion) {
                    // Both are called because the Completion event does not say whether a refresh
                    // or a load-more produced it.
                    binding.srl.finishRefresh()
                    binding.srl.finishLoadMore()
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setStatusBarTopMargin()
        binding.rv.also {
            it.adapter = adapter
            it.setHasFixedSize(true)
        }

        // Swaps the generic no-data text for the search-specific string.
        adapter.setStateViewLayout(this, R.layout.empty_view_no_data_layout)
        adapter.stateView?.let {
            val tv = it.findViewById<TextView>(R.id.tv_noData)
            tv.setText(R.string.str_common_seatch_empty)
        }
        adapter.isStateViewEnable = true

        // Opens the keyboard on the search field right away.
        KeyboardUtils.showSoftInput(binding.search)
    }

}
