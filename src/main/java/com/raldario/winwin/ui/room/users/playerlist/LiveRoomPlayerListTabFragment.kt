/*
 * Shows one tab of a live room's ranked user list, loading either gifter rankings or user rankings
 * for the current room by day, week or another period. Pull-to-refresh, which starts automatically
 * the first time the tab becomes visible, calls a view-model fetch chosen by tabType and subType.
 * Results arrive on onlineUsersFlow and go to the adapter, while any value on messageFlow ends the
 * refresh animation. Item clicks hand the row's userId to the host through onUserClick. Arguments
 * are read lazily, so they must be set, as newInstance does, before the first refresh.
 */
package com.raldario.winwin.ui.room.users.playerlist

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldario.base.BaseFragment
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPlayerListTabFragmentBinding
import com.raldario.winwin.model.room.OnlineUserInfoBean
import com.raldario.winwin.ui.room.RoomManager
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 直播间在线人数tab子页面
 * @property onUserClick Function1<String, Unit>?
 * @property viewModel LiveRoomPlayerListViewModel
 * @property tabType String?
 * @property subType String
 * @property adapter LiveRoomPlayerListTabAdapter
 */
class LiveRoomPlayerListTabFragment : BaseFragment<LiveRoomPlayerListTabFragmentBinding>() {
    private val viewModel by viewModels<LiveRoomPlayerListViewModel>()

    /**
     * Set by the host; while it is null, item clicks do nothing.
     */
    var onUserClick: ((userId: String)-> Unit)? = null

    /**
     * tab类型
     */
    private val tabType by lazy {
        // Null when no argument is given, which sends onRefresh to the user-ranking branch.
        arguments?.getString("tabType")
    }

    /**
     * tab子类型
     */
    private val subType by lazy {
        // A missing subType defaults to "day", so a fragment without arguments loads daily user
        // rankings.
        arguments?.getString("subType") ?: "day"
    }

    private val adapter by lazy { LiveRoomPlayerListTabAdapter() }

    /**
     * 视图创建
     */
    override fun onViewsReady() {
        super.onViewsReady()
        // Debounced so that rapid taps do not fire repeated callbacks; position indexes the
        // adapter's current items.
        adapter.setOnDebouncedItemClick { quickAdapter, _, position ->
            with(quickAdapter.items[position]) {
                onUserClick?.invoke(userId)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // Collection runs in the fragment's lifecycleScope, so it ends when the fragment's
            // lifecycle ends.
            viewModel.onlineUsersFlow.collect(OnlineUsersCollector())
        }

        lifecycleScope.launch {
            // Each status string, whatever its text, serves only as the signal to stop the refresh
            // spinner.
            viewModel.messageFlow.collect(StatusCollector())
        }
    }

    /**
     * 初始化视图
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupRefresh()
    }

    /**
     * 首次可见时刷新数据
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        // Fires the refresh listener, so the first load also goes through onRefresh.
        binding.srl.autoRefresh()
    }

    /**
     * RecyclerView初始化
     */
    private fun setupRecyclerView() {
        binding.rv.adapter = adapter
        adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        // Swaps in a smaller empty-state image; this step is skipped if the layout has no
        // iv_noData view.
        adapter.stateView?.findViewById<ImageView>(R.id.iv_noData)?.let {
            it.setImageResource(R.mipmap.empty_data_small_ic)
        }
        binding.rv.setHasFixedSize(true)
    }

    /**
     * 下拉刷新初始化
     */
    private fun setupRefresh() {
        binding.srl.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
    }

    /**
     * 加载数据
     * @param refreshLayout RefreshLayout
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // For example, tabType "Gifters_Ranking" with subType "week" calls
        // getRoomGiftersRanksWeekly, while any other tabType with subType "month" falls to
        // getRoomUsersRanksMonthly.
        when(tabType){
            "Gifters_Ranking" -> {
                when(subType) {
                    "day" -> viewModel.getRoomGiftersRanksDaily(RoomManager.currentRoomId)
                    "week" -> viewModel.getRoomGiftersRanksWeekly(RoomManager.currentRoomId)
                    else -> viewModel.getRoomGiftersRanksMonthly(RoomManager.currentRoomId)
                }
            } else -> {
            when(subType) {
                "day" -> viewModel.getRoomUsersRanksDaily(RoomManager.currentRoomId)
                "week" -> viewModel.getRoomUsersRanksWeekly(RoomManager.currentRoomId)
                else -> viewModel.getRoomUsersRanksMonthly(RoomManager.currentRoomId)
            }
        }
        }
    }

    /**
     * 在线用户列表数据
     */
    private inner class OnlineUsersCollector : FlowCollector<List<OnlineUserInfoBean>> {
        override suspend fun emit(value: List<OnlineUserInfoBean>) {
            adapter.submitList(value)
            // The state view is off until the first list has been submitted, so the empty
            // placeholder can only appear after a load has returned.
            if(!adapter.isStateViewEnable){
                adapter.isStateViewEnable = true
            }
        }
    }

    /**
     * 状态消息回调，通知刷新控件
     */
    private inner class StatusCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            binding.srl.finishRefresh()
        }
    }

    companion object {
        /**
         * 创建实例
         * 注意区分tabType
         * @param tabType String Gifters_Ranking:贡献榜
         * @param subType String 子类型 day/week/其它
         * @return LiveRoomPlayerListTabFragment
         */
        fun newInstance(tabType: String, subType: String): LiveRoomPlayerListTabFragment {
            // These keys must match the ones read by tabType and subType.
            val bundle = Bundle()
            bundle.putString("subType", subType)
            bundle.putString("tabType", tabType)
            val fragment = LiveRoomPlayerListTabFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
