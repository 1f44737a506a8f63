/*
 * Shows a searchable list of users who can be invited to a PK, with pull-to-refresh and a trailing
 * load-more footer. It shares its list-loading view model with the parent fragment. A load starts
 * when the fragment is first visible, when the parent's pkStateFlow emits, on a swipe, and on a
 * search or clear. Each load replaces the list when page is 1 and appends to it otherwise. Invite
 * taps are passed to invitationListener, whose callback marks the row as invited.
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

/**
 * 推荐
 */
class LiveRoomPkRecommendFragment :
    BaseFragment<LiveRoomPkFriendFragmentBinding>() {

    companion object {
        fun newInstance(): LiveRoomPkRecommendFragment {
            return LiveRoomPkRecommendFragment().apply {}
        }
    }

    var invitationListener: InvitationListener? = null

    private val pkMode = 2

    /**
     * Scoped to the parent fragment so sibling pages share one instance; requireParentFragment
     * throws if this fragment is not hosted inside another fragment.
     */
    private val viewModel: LivePkViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * loadData never sends page; it only decides whether results replace the list (1) or are
     * appended (greater than 1).
     */
    private var page = 1
    private val pageSize = 15

    private val userAdapter by lazy { PkInvitationUserAdapter().apply {

    } }

    /**
     * The RecyclerView is given this helper's adapter, not userAdapter, so the load-more footer is
     * shown after the user rows.
     */
    private val loadMoreAdapter by lazy {
        QuickAdapterHelper.Builder(userAdapter)
            .setTrailingLoadStateAdapter(LoadMoreListener())
            .build()
    }

    private fun initSearchView() {

        binding.ivEtClear.setOnClick {
            // Clearing the text also lets the TextWatcher hide this button before the list reloads
            // with an empty query.
            binding.etSearch.setText("")

            refresh()
        }

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            var result = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh()
                KeyboardUtils.hideSoftInput(binding.etSearch)
                result = true
            }
            // True only for the search action, so the keyboard still handles every other action
            // itself.
            result
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivEtClear.visibility =
                    if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun invite(item: PkUserListVo,position : Int) {
        // Rows already marked as invited are ignored, so a repeated tap sends no second
        // invitation.
        if (item.invitation) {
            return
        }

        val pkInvitationUserBean = item.toPkInvitationUserBean()
        // Nothing happens when no listener is set; the row is marked only when the listener calls
        // back.
        invitationListener?.onInvite(pkInvitationUserBean) {
            updateItem(position, item)
        }
    }

    private fun updateItem(position: Int, item: PkUserListVo) {
                userAdapter.markInvitation(position, item)

    }

    inner class LoadMoreListener : TrailingLoadStateAdapter.OnTrailingListener {

        override fun onLoad() {
            page++
            loadData()
        }

        override fun isAllowLoading(): Boolean {
            return false
        }

        override fun onFailRetry() {

        }
    }

    private fun onRefresh() {
        page = 1

        loadData()
    }

    private fun loadData() {
        // The query is trimmed, so a query of three spaces counts as empty and the empty view
        // shows the non-search message.
        val roomName = binding.etSearch.text.toString().trim()

        // The first lambda handles the returned list; the second stops the spinner on page 1 and
        // turns on the empty state view, which stays off until this first point.
        viewModel.getRoomPkUserList(pkMode, roomName, { userList ->
            updateEmptyView(roomName.isNotEmpty())
            if (page == 1) {
                binding.rcv.scrollToPosition(0)
                userAdapter.submitList(userList)


            } else {
                userAdapter.addAll(userList)
            }
            loadMoreAdapter.trailingLoadState = LoadState.NotLoading.Incomplete

        }) {
            if (page == 1) {
                binding.srl.isRefreshing = false
            }

            if (!userAdapter.isStateViewEnable) {
                userAdapter.isStateViewEnable = true
            }

        }
    }

    private fun updateEmptyView(isSearch: Boolean) {
        userAdapter.stateView?.findViewById<TextView>(R.id.tv_noData)
            ?.apply {
                // A non-empty query picks the search no-data text; otherwise the friend no-data
                // text replaces the recommend text set in initView.
                this.text = ResourcesHelper.Strings.getString2((if (isSearch) R.string.str_room_pk_initiate_tab_friend_search_no_data else R.string.str_room_pk_initiate_tab_friend_no_data))
            }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()

        launchInLifecycle {
            viewModel.pkStateFlow.collect {
                refresh()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSearchView()

        userAdapter.apply {
            setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
            stateView?.apply {
                // Pushes the empty-state message 60 dp down from the top of the list.
                setPadding(0, dpToPxInt(60), 0, 0)
                findViewById<TextView>(R.id.tv_noData)
                    ?.text = ResourcesHelper.Strings.getString2(R.string.str_room_pk_initiate_tab_recommend_no_data)
            }

            addOnDebouncedChildClick(R.id.tv_invitation) { adapter, _, position ->
                val item = adapter.getItem(position)
                item?.let {
                    invite(it,position)
                }
            }
        }

        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = loadMoreAdapter.adapter
        }

        binding.srl.setOnRefreshListener { onRefresh() }

    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        refresh()
    }

    fun refresh() {
        // Loads that are requested before the fragment is resumed are dropped; onFirstVisible and
        // later flow emissions trigger the load again.
        if (!isResumed) return

        // 列表刷新时，先显示刷新进度
        if (!binding.srl.isRefreshing) {
            binding.srl.isRefreshing = true

            page = 1
            loadData()
        }
    }


    interface InvitationListener {
        fun onInvite(bean: PkInvitationUserBean, onInvite: () ->Unit)
    }
}
