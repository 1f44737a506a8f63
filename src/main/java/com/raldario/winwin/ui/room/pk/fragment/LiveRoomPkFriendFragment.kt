/*
 * Shows a searchable, paged list of friends who can be invited to a PK, backed by a
 * LivePkViewModel shared with the parent fragment. Most reloads go through refresh(), which resets
 * page to 1 and calls loadData: first visibility, each pkStateFlow emission, the search action and
 * the clear button all use it. loadData sends the trimmed search text to the view model and either
 * replaces or appends the rows, depending on page. Invite taps are passed to invitationListener,
 * and its callback marks the row as invited.
 */
package com.raldario.winwin.ui.room.pk.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkFriendFragmentBinding
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import com.raldario.winwin.model.room.pk.PkUserListVo
import com.raldario.winwin.ui.room.pk.adapter.PkInvitationUserAdapter
import com.raldario.winwin.ui.room.pk.vm.LivePkViewModel
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.util.addOnDebouncedChildClick

class LiveRoomPkFriendFragment : BaseFragment<LiveRoomPkFriendFragmentBinding>() {

    /// 发起邀请回调
    var invitationListener: InvitationListener? = null

    companion object {
        fun newInstance(): LiveRoomPkFriendFragment {
            return LiveRoomPkFriendFragment()
        }
    }

    /**
     * Scoped to the parent fragment so sibling tabs share one instance and its pkStateFlow;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    val viewModel: LivePkViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /// 邀请状态 1 为好友
    private val requestType = 1
    /**
     * Page 1 means loadData replaces the list; any higher value makes it append. Trailing onLoad
     * increments it, and refresh and pull-to-refresh reset it.
     */
    var page = 1
    private val pageSize = 15

    override fun initObserve() {
        super.initObserve()
        launchInLifecycle {
            viewModel.pkStateFlow.collect {
                this@LiveRoomPkFriendFragment.refresh()
            }
        }
    }

    val adapter: PkInvitationUserAdapter by lazy {
        PkInvitationUserAdapter()
    }
    val concatAdapter: QuickAdapterHelper by lazy {
        QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean = false
                override fun onLoad() {
                    // Incrementing before loadData makes the next result append to the current
                    // rows.
                    page++
                    loadData()
                }

                override fun onFailRetry() {}
            }).build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSearch()
        // The empty-state view is turned on only after the first load completes (see
        // onCompletion), so the no-data text does not flash before any data arrives.
        adapter.setStateViewLayout(this@LiveRoomPkFriendFragment.requireContext(), R.layout.empty_view_no_data_layout)
        adapter.stateView?.apply {
            setPadding(0, 60.dpToPxInt(), 0, 0)
            findViewById<TextView>(R.id.tv_noData)?.text = ResourcesHelper.getString2(R.string.str_room_pk_initiate_tab_friend_no_data)
        }

        // The safe cast skips rows that are not PkUserListVo, and the position is kept so that
        // exact row can be marked once the invite is done.
        adapter.addOnDebouncedChildClick(R.id.tv_invitation) { item, _, position ->
            (item.getItem(position) as? PkUserListVo)?.let { model ->
                invite(model, position)
            }
        }
        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter.adapter
        }
        binding.srl.setOnRefreshListener {
            page = 1
            loadData()
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        refresh()
    }

    private fun initSearch() {
        binding.ivEtClear.setOnClick {
            binding.etSearch.setText("")
            refresh()
        }

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank query does not reload, yet the action is still consumed by returning
                // true.
                if (binding.etSearch.text.toString().trim().isNotEmpty()) {
                    refresh()
                    KeyboardUtils.hideSoftInput(binding.etSearch)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field's layout
                // does not shift while typing.
                binding.ivEtClear.visibility = if (p0?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            }
            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    fun loadData() {
        val keyword = binding.etSearch.text.toString().trim()
        // The empty text follows the keyword, so an empty search result reads differently from
        // having no friends at all.
        viewModel.getRoomPkUserList(requestType, keyword, back = { data ->
            updateEmptyText(keyword.isNotEmpty())
            if (page == 1) {
                binding.rcv.scrollToPosition(0)
                adapter.submitList(data)
            } else {
                adapter.addAll(data)
            }
            concatAdapter.trailingLoadState = LoadState.NotLoading.Incomplete
        },
            onCompletion = {
                if (page == 1) {
                    // Only first-page loads were started by a refresh spinner, so only they stop
                    // it.
                    binding.srl.isRefreshing = false
                }
                if (!adapter.isStateViewEnable) {
                    adapter.isStateViewEnable = true
                }
            })
    }

    fun refresh() {
        // Emissions while the fragment is not resumed are dropped; onFirstVisible performs the
        // first load.
        if (!isResumed) return
        // An in-flight refresh blocks a second request, and pull-to-refresh sets isRefreshing
        // itself, so a refresh() call during a pull does nothing.
        if (!binding.srl.isRefreshing) {
            binding.srl.isRefreshing = true
            page = 1
            loadData()
        }
    }

    fun invite(vo: PkUserListVo, position: Int) {
        // Rows already invited are ignored; with no listener set, nothing happens and the row
        // stays unmarked.
        if (vo.invitation) {
            return
        }
        invitationListener?.onInvite(vo.toPkInvitationUserBean()) {
            adapter.markInvitation(position, vo)
        }
    }

    /**
     * For example, the keyword "ab" selects the search-no-data text, while an empty keyword
     * selects the default no-friends text.
     */
    fun updateEmptyText(isSearching: Boolean) {
        adapter.stateView?.apply {
            findViewById<TextView>(R.id.tv_noData)?.text = if (isSearching) {
                ResourcesHelper.getString2(R.string.str_room_pk_initiate_tab_friend_search_no_data)
            } else {
                ResourcesHelper.getString2(R.string.str_room_pk_initiate_tab_friend_no_data)
            }
        }
    }

    /**
     * The implementer must call onDone for the row to show as invited; if it is never called, the
     * row stays invitable.
     */
    interface InvitationListener {
        fun onInvite(bean: PkInvitationUserBean, onDone: () -> Unit)
    }

}
