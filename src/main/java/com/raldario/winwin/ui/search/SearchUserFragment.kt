/*
 * Runs a user search: pressing the keyboard's search action with a non-empty keyword asks
 * SearchViewModel to search, and the load-more gesture on srl repeats the search with the current
 * text. Results come back through the view model pager's sharedEvents flow, which is collected for
 * the view's lifetime and either replaces or extends the adapter's list. Both this collector and
 * the click handlers work on the single lazily built adapter. Tapping a row that has a room tries
 * to join it. Tapping a row without a room, or any cover, passes the user id to
 * ProfileServiceProvider.lockUser.
 */
package com.raldario.winwin.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.BaseFragment
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.SearchUserFragmentBinding
import com.raldario.winwin.model.base.SearchUserBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.isNotCurrentUser
import click.addOnThrottledChildClick as addOnChildClick
import kotlinx.coroutines.launch

class SearchUserFragment : BaseFragment<SearchUserFragmentBinding>() {

    /**
     * Built on first use and then kept, so initView, the click listeners and the result collector
     * all work on the same instance.
     */
    private val adapter by lazy {
        createAdapter()
    }
    private val viewModel: SearchViewModel by viewModels()

    private fun createAdapter(): SearchUserAdapter {
        return SearchUserAdapter()
    }


    /**
     * Only this path passes true as the second argument to searchUsers; onRefresh leaves it out.
     */
    private fun onSearchEditorAction(view: TextView, id: Int, event: KeyEvent?): Boolean {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            // Input "  abc " becomes "abc"; blank input sends no search, but the keyboard is still
            // hidden.
            val keyWord = view.text?.toString()?.trim() ?: ""
            if (keyWord.isNotEmpty()) {
                viewModel.searchUsers(keyWord, true)
            }
            // 隐藏软键盘
            KeyboardUtils.hideSoftInput(binding.search)
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false
    }

    private fun clearSearchText() {
        binding.search.setText("")
    }

    /**
     * This is bound to load-more, not pull-to-refresh, and it reuses whatever keyword is in the
     * box now; an empty box sends no request.
     */
    private fun onRefresh() {
        val keyWord = binding.search.text?.toString()?.trim() ?: ""
        if (keyWord.isNotEmpty()) {
            viewModel.searchUsers(keyWord)
        }
    }

    private fun onResultClick(
        adapter: BaseQuickAdapter<SearchUserBean.SearchResult, *>,
        view: View,
        position: Int
    ) {
        val result = adapter.items[position]
        if (result.hasRoom()) {
            // A locked room that belongs to another user ignores the tap; a locked room of the
            // current user still goes on to join.
            if (result.isLock() && result.userId.isNotCurrentUser()) {
                return
            }
            launchInLifecycle {
                LiveServiceProvider.tryJoinRoom(result.roomId, tryJoinRoomResult = object : LiveServiceProvider.TryJoinRoomResult {
                    override suspend fun onEnterRoomRejectByLock(lock: Int) {
                        super.onEnterRoomRejectByLock(lock)
                        // Stores the lock value from the rejection on the item and notifies with
                        // the "isLocked" payload, so only that part of the row is rebound.
                        result.isLocked = lock
                        adapter.notifyItemChanged(position, "isLocked")
                    }

                    override suspend fun onEnterRoomSuccess(data: LiveRoomInfo) {
                        super.onEnterRoomSuccess(data)
                        // Closes the hosting dialog only when this fragment sits inside a
                        // DialogFragment.
                        val parent = parentFragment
                        if (parent is DialogFragment) parent.dismiss()
                    }
                })
            }
        } else {
            launchInLifecycle {
             ProfileServiceProvider.lockUser(requireContext(), result.userId)
            }
        }
    }

    private fun onCoverClick(
        adapter: BaseQuickAdapter<SearchUserBean.SearchResult, *>,
        view: View,
        position: Int
    ) {
        val result = adapter.items[position]
        launchInLifecycle {
            ProfileServiceProvider.lockUser(requireContext(), result.userId)
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.apply {
            search.setOnEditorActionListener(this@SearchUserFragment::onSearchEditorAction)
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon is visible only while the box holds at least one character.
                    binding.ivSearchClear.visibility = if (binding.search.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            })
            ivSearchClear.setOnClick {
                clearSearchText()
            }
            srl.setOnLoadMoreListener { onRefresh() }
        }
        adapter.setOnItemClickListener { adapter, view, position -> onResultClick(adapter, view, position) }
        adapter.addOnChildClick(R.id.ivCover) { adp: BaseQuickAdapter<SearchUserBean.SearchResult, *>, view: View, position: Int ->
            onCoverClick(adp, view, position)
        }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getUserPager().sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Error -> {}
                    is PagedHelper.PageState.Success -> {
                        // Null records count as an empty list, so a refresh with no records
                        // empties the list and lets the empty state view show.
                        val newData = state.payload.records ?: arrayListOf()
                        if (state.isRefresh) {
                            adapter.submitList(newData)
                        } else {
                            adapter.addAll(newData)
                        }
                        if (!adapter.isStateViewEnable) {
                            adapter.isStateViewEnable = true
                        }
                    }

                    is PagedHelper.PageState.Completion -> {
                        // Both indicators are stopped because Completion does not say whether a
                        // refresh or a load-more was running.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.setAdapter(adapter)
        binding.rv.setHasFixedSize(true)

        // Sets the empty-result view and its search-empty message once, before any results arrive.
        adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        adapter.stateView?.run {
            findViewById<TextView>(R.id.tv_noData).setText(R.string.str_common_seatch_empty)
        }

        adapter.isStateViewEnable = true
    }
}
