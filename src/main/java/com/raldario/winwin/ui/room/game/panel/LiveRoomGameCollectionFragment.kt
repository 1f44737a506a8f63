/*
 * Shows one category page of room games as a grid of cover images, with the category key and page
 * index read from the arguments that newInstance stores. When the page first becomes visible it
 * asks a view model owned by the parent fragment for that category's games and submits those not
 * already in the adapter. Tapping a game loads its config through the same view model, then closes
 * the parent dialog and sends a ShowRoomGameDialog event through the activity-scoped room view
 * model.
 */
package com.raldario.winwin.ui.room.game.panel

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.adapter.BindingQuickAdapter
import app.room.panel.RoomPanelEvent
import click.setOnThrottledItemClick as onItemClick
import com.raldario.base.BaseFragment
import com.raldario.base.ext.loadImage
import com.raldario.winwin.databinding.LiveRoomGameCollectionFragmentBinding
import com.raldario.winwin.databinding.LiveRoomGameCollectionItemBinding
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.LiveRoomGameBean
import com.raldario.winwin.ui.room.LiveRoomManViewModel

class LiveRoomGameCollectionFragment : BaseFragment<LiveRoomGameCollectionFragmentBinding>() {
    /**
     * Falls back to an empty key when there are no arguments or newInstance was given a null
     * categoryKey.
     */
    val categoryKey: String by lazy { arguments?.getString("categoryKey") ?: "" }
    /**
     * Defaults to 0 when there are no arguments.
     */
    val position: Int by lazy { arguments?.getInt("position") ?: 0 }
    private val roomViewModel: LiveRoomManViewModel by activityViewModels()

    // Shared with the parent panel so that all category pages use the same data source
    val collectionViewModel: LiveRoomGameCollectionViewModel? by lazy { parentFragment?.let { ViewModelProvider(it) }?.get(LiveRoomGameCollectionViewModel::class.java) }

    /**
     * collectionViewModel is null when there is no parent fragment, so loading and clicks then do
     * nothing.
     */
    val adapter: LiveRoomGameCollectionAdapter by lazy { LiveRoomGameCollectionAdapter() }

    override fun onViewsReady() {
        super.onViewsReady()
        adapter.onItemClick { quickAdapter, _, position ->
            val item = quickAdapter.items[position] as LiveRoomGameBean
            // The parent is dismissed only if it is a DialogFragment, and only after the config
            // has arrived, right before the event is sent.
            collectionViewModel?.loadRoomGameConfig(item.gameId) { gameConfig: GameConfigBean ->
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                roomViewModel.sendEvent(RoomPanelEvent.ShowRoomGameDialog(gameConfig))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.adapter = adapter
        binding.rv.setHasFixedSize(true)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        collectionViewModel?.getRoomGameCollection(categoryKey) {
            // A null result leaves the adapter untouched.
            if (it == null) return@getRoomGameCollection
            // Only add games that are not shown yet
            val newList = it.toMutableList()
            // For example, if the adapter holds A and B and the result is A, B, C, only C is
            // passed to submitList.
            newList.removeAll(adapter.items)
            adapter.submitList(newList)
        }
    }

    inner class LiveRoomGameCollectionAdapter :
        BindingQuickAdapter<LiveRoomGameBean, LiveRoomGameCollectionItemBinding>(
            LiveRoomGameCollectionItemBinding::inflate
        ) {
        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomGameCollectionItemBinding>,
            position: Int,
            item: LiveRoomGameBean?
        ) {
            // Only the cover image is bound, with no text.
            holder.binding.ivCover.loadImage(item?.gameImage)
        }
    }

    companion object {
        /**
         * The key and position are stored in the Bundle so the lazy properties above can read them
         * back.
         */
        fun newInstance(categoryKey: String?, position: Int): LiveRoomGameCollectionFragment {
            val args = Bundle().apply {
                putString("categoryKey", categoryKey)
                putInt("position", position)
            }
            val fragment = LiveRoomGameCollectionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
