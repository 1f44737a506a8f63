/*
 * A full-screen dialog that lists the games of the MASTER category, with pull-to-refresh and
 * load-more. It also shows the expert rule unless the config passed to show marks the user as an
 * expert. initData and the refresh listener start a fresh search, and load-more asks for the next
 * page. GameSearchCollector puts each page into the adapter and stops the refresh layout when a
 * load completes.
 */
package com.raldario.winwin.ui.game.list.hot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.databinding.GameExpertFieldDialogFragmentBinding
import com.raldario.winwin.model.game.HomeGameHotData.MasterConfigVOBean
import com.raldario.winwin.ui.game.list.GameItemListAdapter
import com.raldario.winwin.ui.game.list.GameListViewModel
import kotlinx.coroutines.launch

/**
 * 达人场：达人游戏列表（/game/lobby/list?category=MASTER）；未达到达人条件时显示规则
 */
class GameExpertFieldDialogFragment : BaseBindingDialogFragment<GameExpertFieldDialogFragmentBinding>() {
    private val viewModel by viewModels<GameListViewModel>()
    private val adapter by lazy { GameItemListAdapter() }
    /**
     * Read lazily from the "expert" argument set by show; if the argument is missing this is null,
     * and the rule stays visible.
     */
    private val expert: MasterConfigVOBean? by lazy { arguments?.getParcelable("expert") }

    override fun isFullScreen(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvGame.adapter = adapter
        // The rule shows only to a user who is not yet an expert.
        binding.llExpertRule.visibility = if (expert?.master == true) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        // The trailing true marks a fresh search, and load-more leaves it out to get the next
        // page. The first argument is null, so only the category filters the games.
        binding.srl.setOnRefreshListener { viewModel.searchGames(null, CATEGORY, true) }
        binding.srl.setOnLoadMoreListener { viewModel.searchGames(null, CATEGORY) }
    }

    override fun initObserve() {
        super.initObserve()
        // Collected in the dialog's lifecycleScope, so collection ends with the dialog.
        lifecycleScope.launch { viewModel.searchHelper.sharedEvents.collect(GameSearchCollector(adapter, binding.srl)) }
    }

    override fun initData() {
        super.initData()
        viewModel.searchGames(null, CATEGORY, true)
    }

    companion object {
        /**
         * The category sent with every search from this dialog.
         */
        private const val CATEGORY = "MASTER"

        fun show(expert: MasterConfigVOBean) {
            showDialog(GameExpertFieldDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("expert", expert) }
            })
        }
    }
}
