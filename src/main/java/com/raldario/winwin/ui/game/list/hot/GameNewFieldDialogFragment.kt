/*
 * A full-screen dialog that lists the games of the NEW category. initData and pull-to-refresh
 * start a fresh search, and load-more fetches the next page. GameSearchCollector replaces or
 * extends the adapter's list and stops the refresh layout on completion. show needs no arguments.
 */
package com.raldario.winwin.ui.game.list.hot

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.databinding.GameNewFieldDialogFragmentBinding
import com.raldario.winwin.ui.game.list.GameItemListAdapter
import com.raldario.winwin.ui.game.list.GameListViewModel
import kotlinx.coroutines.launch

/**
 * 新游场：新游戏列表（/game/lobby/list?category=NEW）
 */
class GameNewFieldDialogFragment : BaseBindingDialogFragment<GameNewFieldDialogFragmentBinding>() {
    private val viewModel by viewModels<GameListViewModel>()
    private val adapter by lazy { GameItemListAdapter() }

    override fun isFullScreen(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvGame.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        // true requests a fresh first page, and load-more omits it to continue. The null first
        // argument leaves the search filtered by category alone.
        binding.srl.setOnRefreshListener { viewModel.searchGames(null, CATEGORY, true) }
        binding.srl.setOnLoadMoreListener { viewModel.searchGames(null, CATEGORY) }
    }

    override fun initObserve() {
        super.initObserve()
        // Each dialog has its own GameListViewModel, so this stream carries only this dialog's
        // searches.
        lifecycleScope.launch { viewModel.searchHelper.sharedEvents.collect(GameSearchCollector(adapter, binding.srl)) }
    }

    override fun initData() {
        super.initData()
        viewModel.searchGames(null, CATEGORY, true)
    }

    companion object {
        private const val CATEGORY = "NEW"

        fun show() {
            showDialog(GameNewFieldDialogFragment())
        }
    }
}
