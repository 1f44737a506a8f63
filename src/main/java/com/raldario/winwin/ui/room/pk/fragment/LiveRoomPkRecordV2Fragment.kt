/*
 * Loads the PK record list through a fragment-scoped LivePkViewModel, once on the first data load
 * and again on each pull-to-refresh, and submits each result to the adapter. The first callback
 * stops the refresh indicator and the second delivers the list.
 */
package com.raldario.winwin.ui.room.pk.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldario.base.BaseFragment
import com.raldario.base.ext.click
import com.raldario.winwin.databinding.LiveRoomPkRecordV2FragmentBinding
import com.raldario.winwin.ui.room.pk.adapter.PkRecordV2Adapter
import com.raldario.winwin.ui.room.pk.vm.LivePkViewModel

/**
 * PK 记录：最近的 PK 列表，点击一行展开双方成员；下拉刷新，返回键回到邀请页。
 */
class LiveRoomPkRecordV2Fragment : BaseFragment<LiveRoomPkRecordV2FragmentBinding>() {
    companion object {
        fun newInstance(): LiveRoomPkRecordV2Fragment = LiveRoomPkRecordV2Fragment()
    }

    private val viewModel by viewModels<LivePkViewModel>()

    private val adapter by lazy { PkRecordV2Adapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // A clickable root consumes touches so they do not reach views underneath.
        binding.root.isClickable = true
        binding.rcv.layoutManager = LinearLayoutManager(requireContext())
        binding.rcv.adapter = adapter
        binding.ivBack.click { parentFragmentManager.popBackStack() }
        binding.srl.setOnRefreshListener { loadRecords() }
    }

    override fun initData() {
        super.initData()
        loadRecords()
    }

    private fun loadRecords() {
        // The first lambda stops the refresh animation; the trailing one replaces the adapter's
        // list.
        viewModel.getRoomPkRecordListV2({ binding.srl.finishRefresh() }) { adapter.submitList(it) }
    }
}
