package com.raldario.winwin.ui.game.list.hot

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.model.game.GameListDTO
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts the pages of GameListViewModel.searchHelper into a game list: a refresh replaces it, a
 * later page is appended; the refresh layout stops on completion.
 */
class GameSearchCollector(
    private val adapter: BaseQuickAdapter<GameBean, *>,
    private val refreshLayout: RefreshLayout
) : FlowCollector<PagedHelper.PageState<GameListDTO?>> {
    override suspend fun emit(value: PagedHelper.PageState<GameListDTO?>) {
        when (value) {
            is PagedHelper.PageState.Success -> {
                val games = value.payload?.records.orEmpty()
                if (value.isRefresh) adapter.submitList(games) else adapter.addAll(games)
            }

            is PagedHelper.PageState.Error -> Unit

            is PagedHelper.PageState.Completion -> {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        }
    }
}
