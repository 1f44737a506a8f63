/*
 * A full-screen dialog with one game platform's logo and its games in a vertical list. The
 * platform comes from the arguments set by show. Its platformCode is the first search argument,
 * and the category is null. initData and pull-to-refresh start a fresh search, and load-more asks
 * for the next page. GameSearchCollector applies the pages and stops the refresh layout on
 * completion.
 */
package com.raldario.winwin.ui.game.list.hot

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldario.base.R
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.winwin.databinding.GamePlatformDialogFragmentBinding
import com.raldario.winwin.model.game.HomeGameHotData.HomeGamePlatformBean
import com.raldario.winwin.ui.game.list.GameItemVerticalListAdapter
import com.raldario.winwin.ui.game.list.GameListViewModel
import kotlinx.coroutines.launch

/**
 * 一个游戏平台的游戏列表（/game/lobby/list?brand=平台）
 */
class GamePlatformDialogFragment : BaseBindingDialogFragment<GamePlatformDialogFragmentBinding>() {
    private val viewModel by viewModels<GameListViewModel>()
    private val adapter by lazy { GameItemVerticalListAdapter() }
    /**
     * Lazily read from the "platform" argument; if it is missing, the logo falls back to the
     * placeholder and searches run with a null platform code.
     */
    private val platform: HomeGamePlatformBean? by lazy { arguments?.getParcelable("platform") }

    override fun isFullScreen(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // The placeholder shows while the image loads or when selectedImgUrl is null.
        binding.ivPlatformLogo.loadWithPlaceholder(platform?.selectedImgUrl, R.mipmap.base_img_placeholder)
        binding.rvGame.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        // Both listeners pass the same platform code, and only the trailing true tells a refresh
        // from a next-page request.
        binding.srl.setOnRefreshListener { viewModel.searchGames(platform?.platformCode, null, true) }
        binding.srl.setOnLoadMoreListener { viewModel.searchGames(platform?.platformCode, null) }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch { viewModel.searchHelper.sharedEvents.collect(GameSearchCollector(adapter, binding.srl)) }
    }

    override fun initData() {
        super.initData()
        // The first page is loaded as a refresh, so the collector replaces the list instead of
        // appending.
        viewModel.searchGames(platform?.platformCode, null, true)
    }

    companion object {
        fun show(platform: HomeGamePlatformBean) {
            showDialog(GamePlatformDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("platform", platform) }
            })
        }
    }
}
