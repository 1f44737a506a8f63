/*
 * Shows PK events as a vertical paged list. Pulls map to loadPkSpecial, with true meaning the
 * first page. Pager events are collected for the view's lifetime: a refresh page replaces the
 * list, a later page is appended, errors change nothing here, and completion stops both spinners.
 * The first page is requested from initData.
 */
package com.raldario.winwin.ui.live.hall.pk

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldario.base.BaseFragment
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomHallListFragmentBinding
import com.raldario.winwin.ui.live.hall.LiveRoomHallListViewModel
import kotlinx.coroutines.launch

/**
 * 视频直播大厅--热门--PK（/app/pkParticipation/pagePkSpecial）
 */
class LiveRoomHallPkFragment : BaseFragment<LiveRoomHallListFragmentBinding>() {
    private val viewModel: LiveRoomHallListViewModel by viewModels()
    private val adapter by lazy { LiveRoomHallPkAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srl.setOnRefreshListener { viewModel.loadPkSpecial(true) }
        binding.srl.setOnLoadMoreListener { viewModel.loadPkSpecial() }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pkSpecialHelper.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Success -> {
                        // A null payload or record list counts as an empty page, so a refresh
                        // without data clears the list.
                        val pks = state.payload?.records.orEmpty()
                        if (state.isRefresh) adapter.submitList(pks) else adapter.addAll(pks)
                    }

                    is PagedHelper.PageState.Error -> Unit

                    is PagedHelper.PageState.Completion -> {
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadPkSpecial(true)
    }
}
