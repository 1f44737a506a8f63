/*
 * Shows the games of one category as a horizontal grid with pull-to-refresh and load-more. The
 * category comes in through the arguments set by newInstance and is put on GameListViewModel.
 * initData asks for the first page, and the refresh layout's listeners ask for a fresh page or the
 * next one. Results come back as PagedHelper states on gameListHelper.sharedEvents: a success
 * replaces or extends the adapter's list, and completion stops both spinners.
 */
package com.raldario.winwin.ui.game.list

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.BaseFragment
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.GameListFragmentBinding
import com.raldario.winwin.model.game.GameCategoryBean
import kotlinx.coroutines.launch

/**
 * 游戏大厅--一个分类的游戏列表（/game/lobby/list?display=LOBBY&category=...）
 */
class GameListFragment : BaseFragment<GameListFragmentBinding>() {
    private val viewModel by viewModels<GameListViewModel>()
    private val adapter by lazy { GameListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a "category" argument the view model's category stays null.
        viewModel.category = arguments?.getParcelable("category")
        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways, not two
        // columns.
        binding.rvGame.layoutManager = CustomGridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.rvGame.adapter = adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srh.setOnRefreshListener { viewModel.loadGameList(true) }
        binding.srh.setOnLoadMoreListener { viewModel.loadGameList(false) }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.gameListHelper.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Success -> {
                        val games = state.payload.orEmpty()
                        // A null payload counts as an empty page, so a refresh that returns
                        // nothing clears the list.
                        if (state.isRefresh) adapter.submitList(games) else adapter.addAll(games)
                    }

                    is PagedHelper.PageState.Error -> Unit

                    is PagedHelper.PageState.Completion -> {
                        // Both are finished on every completion, so the code need not track which
                        // gesture started the load.
                        binding.srh.finishRefresh()
                        binding.srh.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadGameList(true)
    }

    companion object {
        fun newInstance(category: GameCategoryBean) = GameListFragment().apply {
            arguments = Bundle().apply { putParcelable("category", category) }
        }
    }
}
