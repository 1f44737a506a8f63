/*
 * Runs a game search screen: a keyword submitted from the keyboard's search action asks the view
 * model to search, and page states from the view model's pager are collected to fill or extend a
 * game list. Pull-to-refresh repeats the search with the current field text. A clear icon empties
 * the field and is shown only while the field has text. Tapping an item's play button opens that
 * game by id and closes an enclosing DialogFragment if there is one.
 */
package com.raldario.winwin.ui.search

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import click.addOnThrottledChildClick as setOnChildClick
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.SearchGameFragmentBinding
import com.raldario.winwin.databinding.SearchGameItemBinding
import com.raldario.winwin.model.base.SearchGameBean
import com.raldario.winwin.service.GameServiceProvider
import kotlinx.coroutines.launch
import app.binding.adapter.BindingQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchGameFragment : BaseFragment<SearchGameFragmentBinding>() {

    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Built lazily on first use; the RecyclerView, the page-state collector and the child-click
     * wiring all share this one instance.
     */
    val adapter by lazy {
        createAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rv.adapter = adapter
        mBinding.rv.setHasFixedSize(true)
        // When the list has no items, the adapter shows this layout, with its text set to the
        // empty-search message.
        adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        adapter.stateView?.let {
            it.findViewById<TextView>(R.id.tv_noData).setText(R.string.str_common_seatch_empty)
        }
        adapter.isStateViewEnable = true
    }

    override fun onViewsReady() {
        super.onViewsReady()
        mBinding.search.setOnEditorActionListener(::onEditorAction)
        mBinding.search.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the field itself rather than s: for example "" hides the clear icon and "a"
            // shows it.
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivSearchClear.visibility = if (mBinding.search.text.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
        mBinding.ivSearchClear.setOnClick {
            clearSearch()
        }

        mBinding.srl.setOnRefreshListener(::onRefresh)
        adapter.setOnChildClick(R.id.tvPlay, onClick = ::onItemPlayClick)
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // The collector is tied to the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getGamePager().sharedEvents.collect { value ->
                when (value) {
                    is PagedHelper.PageState.Completion -> {
                        // Both indicators are stopped on completion, whether the page came from a
                        // refresh or from loading more.
                        mBinding.srl.finishRefresh()
                        mBinding.srl.finishLoadMore()
                    }
                    is PagedHelper.PageState.Error -> {
                        // nothing to do for this state
                    }
                    is PagedHelper.PageState.Success<SearchGameBean> -> {
                        // A null record list counts as an empty page, so a refresh with no records
                        // empties the list and shows the empty state.
                        val games = value.data.records ?: arrayListOf()
                        // a refreshed page replaces the list, any other page is appended
                        if (value.refresh) {
                            adapter.submitList(games)
                        } else {
                            adapter.addAll(games)
                        }
                        if (!adapter.isStateViewEnable) {
                            adapter.isStateViewEnable = true
                        }
                    }
                }
            }
        }
    }

    private fun createAdapter(): SearchGameAdapter {
        return SearchGameAdapter()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyword is trimmed, so a blank or whitespace-only entry starts no search, but
            // the keyboard is still hidden.
            val keyword = v.text?.toString()?.trim() ?: ""
            if (keyword.isNotEmpty()) {
                viewModel.searchGames(keyword, true)
            }
            KeyboardUtils.hideSoftInput(mBinding.search)
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs.
        return false
    }

    private fun clearSearch() {
        // Setting empty text triggers afterTextChanged, which hides the clear icon; the list
        // itself is not cleared.
        mBinding.search.setText("")
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        val query = mBinding.search.text?.toString()?.trim() ?: ""
        // With an empty field no search starts, so the refresh indicator is stopped right here.
        if (query.isNotEmpty()) {
            viewModel.searchGames(query)
        } else {
            refreshLayout.finishRefresh()
        }
    }

    private fun onItemPlayClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The position indexes the adapter's current items, and the cast expects every item to be
        // a SearchGame.
        val item = adapter.items[position] as SearchGameBean.SearchGame
        GameServiceProvider.openGame(item.gameId)
        (parentFragment as? DialogFragment)?.dismiss()
    }

    inner class SearchGameAdapter : BindingQuickAdapter<SearchGameBean.SearchGame, SearchGameItemBinding>(SearchGameItemBinding::inflate) {
        override fun convert(
            holder: BindingQuickAdapter.QuickBindingViewHolder<SearchGameItemBinding>,
            position: Int,
            item: SearchGameBean.SearchGame?
        ) {
            holder.binding.apply {
                // The play label is rebuilt on every bind as a span with a fixed color and a 2dp
                // size argument.
                tvPlay.text = SpanTextBuilder.build(
                    ResourcesHelper.getString2(R.string.str_main_play),
                    Color.parseColor("#813E07"),
                    2f.dpToPx()
                )
                // The item is nullable, so a null item passes a null image to the loader and sets
                // a null name.
                ivCover.loadWithPlaceholder(item?.gameImage)
                tvGameName.text = item?.gameName
            }
        }
    }
}
