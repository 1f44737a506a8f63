/*
 * Shows the games of one live-room theme in a grid and records the game the user picks as the view
 * model's create info. The theme arrives as a parcelable argument from newInstance, and its topic
 * code drives the load started in initData. onGamesLoaded then fills the adapter, preselects the
 * room's current game when the topic matches, and decides whether the fold toggle is shown. The
 * toggle switches between the first row and the cached full list, keeping its state in the image
 * view's tag. Which view model is used depends on whether the parent is the edit dialog.
 */
package com.raldario.winwin.ui.room.create.theme.game

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomEditGameSelectFragmentBinding
import com.raldario.winwin.model.room.LiveRoomCreateInfo
import com.raldario.winwin.model.room.LiveRoomThemeBean
import com.raldario.winwin.model.room.LiveRoomThemeGameBean
import com.raldario.winwin.ui.room.create.LiveRoomEditDialogFragment
import com.raldario.winwin.ui.room.create.lazyCreateViewModel
import com.raldario.winwin.ui.room.create.lazyEditViewModel

class LiveRoomGameSelectionFragment : BaseFragment<LiveRoomEditGameSelectFragmentBinding>() {

    companion object {
        fun newInstance(themeBean: LiveRoomThemeBean): LiveRoomGameSelectionFragment {
            val bundle = Bundle().apply {
                putParcelable("themeBean", themeBean)
            }
            return LiveRoomGameSelectionFragment().apply {
                arguments = bundle
            }
        }
    }

    private val editViewModelLazy = lazyEditViewModel()
    private val createViewModelLazy = lazyCreateViewModel()
    private val adapterLazy = lazy { createAdapter() }
    private val themeBeanLazy = lazy { readThemeBean() }
    private val topicCodeLazy = lazy { readTopicCode() }
    private val spanCountLazy = lazy { calculateSpanCount() }

    private val adapter by adapterLazy
    private val themeBean by themeBeanLazy
    private val topicCode by topicCodeLazy
    val spanCount by spanCountLazy
    /**
     * Resolved on every access: the edit view model when hosted by LiveRoomEditDialogFragment,
     * otherwise the create one. Every use goes through ?., so a null result simply skips the step.
     */
    private val viewModel get() = if (parentFragment is LiveRoomEditDialogFragment) editViewModelLazy.value else createViewModelLazy.value

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivRoomGameFolding.visibility = View.INVISIBLE
        binding.rvRoomGame.run {
            // Without an animator, selection changes redraw at once instead of cross-fading the
            // changed cells.
            itemAnimator = null
            adapter = this@LiveRoomGameSelectionFragment.adapter
            setHasFixedSize(true)
            // Each row holds spanCount cells, the same count used when folding, so the folded list
            // fills exactly one row.
            layoutManager = GridLayoutManager(context, spanCount)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only right and bottom gaps are set, in dp. They are wider in portrait, where
                    // fewer columns share the width.
                    if (isPortrait) {
                        outRect.right = 8.dpToPxInt()
                        outRect.bottom = 10.dpToPxInt()
                    } else {
                        outRect.right = 4.dpToPxInt()
                        outRect.bottom = 4.dpToPxInt()
                    }
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        // Clears any earlier pick before loading, so createInfo stays null until a game is matched
        // or clicked.
        viewModel?.createInfo = null
        loadGames(topicCode)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.run {
            ivRoomGameFolding.setOnClickListener(::onFoldingClick)
        }
        adapter.setOnItemClickListener(::onGameItemClick)
    }

    private fun readThemeBean(): LiveRoomThemeBean? = arguments?.getParcelable("themeBean")

    /**
     * A missing argument gives an empty topic code, which is still passed to the load.
     */
    private fun readTopicCode(): String = themeBean?.topicCode ?: ""

    /**
     * 4 columns in portrait, 6 in landscape. The lazy reads this once, so it reflects the
     * orientation at first access.
     */
    private fun calculateSpanCount(): Int = if (isPortrait) 4 else 6

    private fun createAdapter() = LiveRoomGameSelectionAdapter()

    private fun loadGames(topicCode: String) {
        viewModel?.getLiveRoomThemeGames(topicCode) { data ->
            onGamesLoaded(topicCode, data)
        }
    }

    private fun onGamesLoaded(topicCode: String, data: List<LiveRoomThemeGameBean>) {
        val spanCount = this.spanCount
        // Starts folded: with 4 columns and 7 games, only the first 4 are submitted.
        adapter.submitList(data.take(spanCount))
        // Preselects only when the room's topic equals this theme's topic, taking the first game
        // whose id matches the room's game id. The index comes from the full data list.
        viewModel?.roomInfo?.takeIf { topicCode == it.roomTopic }?.let { roomInfo ->
            for ((index, game) in data.withIndex()) {
                if (game.gameId == roomInfo.gameId) {
                    selectGame(index, game)
                    break
                }
            }
        }
        // 7 games against 4 columns shows the toggle; 4 or fewer hide it, since nothing is folded
        // away.
        binding.ivRoomGameFolding.visibility = if (data.size <= spanCount) View.INVISIBLE
        else View.VISIBLE
    }

    private fun onFoldingClick(view: View) {
        // Reads the view model's cache for this topic rather than the adapter's items, so
        // unfolding can restore the games cut off by take. Does nothing when the topic has no
        // cached list.
        viewModel?.themeGamesCache?.get(topicCode)?.let { data ->
            // tag 180 means the full list is currently shown
            val degree = binding.ivRoomGameFolding.tag as? Int ?: 0
            if (degree == 180) {
                adapter.submitList(data.take(spanCount))
                binding.ivRoomGameFolding.tag = 0
                binding.ivRoomGameFolding.setImageResource(R.mipmap.room_game_selection_folding_ic)
            } else {
                adapter.submitList(data)
                binding.ivRoomGameFolding.tag = 180
                binding.ivRoomGameFolding.setImageResource(R.mipmap.room_game_selection_open_folding_ic)
            }
        }
    }

    private fun onGameItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The position indexes the adapter's current items, so it maps to the shown game whether
        // the list is folded or not.
        selectGame(position, adapter.items[position] as LiveRoomThemeGameBean)
    }

    /**
     * Moves the check mark and replaces createInfo with a new object holding only the game id. A
     * null game stores a null id.
     */
    private fun selectGame(position: Int, game: LiveRoomThemeGameBean?) {
        adapter.updateSelection(position)
        viewModel?.createInfo = LiveRoomCreateInfo(gameId = game?.gameId)
    }
}
