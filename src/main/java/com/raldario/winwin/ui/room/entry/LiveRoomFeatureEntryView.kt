/*
 * This is a live room's bottom bar, with chat boxes and a horizontal row of feature entries. Every
 * tap sends a RoomPanelEvent through the LiveRoomManViewModel that bindFeatureEntry stored, so
 * taps before binding send nothing. The entry list depends on the room type read from
 * LiveRoomViewModel, so refreshEntries has to rebuild it after that type changes.
 */
package com.raldario.winwin.ui.room.entry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.adapter.BindingQuickAdapter
import app.room.panel.RoomPanelEvent
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFeatureEntryItemBinding
import com.raldario.winwin.databinding.LiveRoomFeatureEntryViewBinding
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel

/**
 * 直播间底部功能入口: the chat box and the entries (games in voice rooms, gifts, the tool panel);
 * each sends the RoomPanelEvent that opens its panel.
 */
class LiveRoomFeatureEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** One entry: its icon and the panel event a tap sends. */
    data class FeatureEntry(val iconRes: Int, val event: RoomPanelEvent)

    /**
     * Only the icon is bound. The description and new-tip views are hidden on every row.
     */
    private class EntryAdapter : BindingQuickAdapter<FeatureEntry, LiveRoomFeatureEntryItemBinding>(LiveRoomFeatureEntryItemBinding::inflate) {
        override fun convert(holder: QuickBindingViewHolder<LiveRoomFeatureEntryItemBinding>, position: Int, item: FeatureEntry?) {
            item ?: return
            holder.binding.ivFeature.setImageResource(item.iconRes)
            holder.binding.tvDesc.isVisible = false
            // They are hidden explicitly because recycled rows share views.
            holder.binding.vNewTip.isVisible = false
        }
    }

    val binding = LiveRoomFeatureEntryViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val entryAdapter = EntryAdapter()
    /**
     * Both stay null until bindFeatureEntry. The click handlers read them at tap time, so a later
     * bind still takes effect for existing listeners.
     */
    private var mainViewModel: LiveRoomManViewModel? = null
    private var liveRoomViewModel: LiveRoomViewModel? = null

    init {
        binding.rvFeature.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFeature.adapter = entryAdapter
        entryAdapter.setOnItemClickListener { _, _, position ->
            entryAdapter.getItem(position)?.let { mainViewModel?.sendEvent(it.event) }
        }
        // The portrait and landscape chat boxes are nullable in the binding, so a layout without
        // one is skipped. Both open the chat panel.
        binding.tvLiveRoomChat?.setOnClick { mainViewModel?.sendEvent(RoomPanelEvent.OpenChatPanel()) }
        binding.tvLiveRoomChatLand?.setOnClick { mainViewModel?.sendEvent(RoomPanelEvent.OpenChatPanel()) }
    }

    fun bindFeatureEntry(
        mainViewModel: LiveRoomManViewModel,
        liveRoomViewModel: LiveRoomViewModel,
        giftViewModel: LiveRoomGiftViewModel
    ) {
        this.mainViewModel = mainViewModel
        this.liveRoomViewModel = liveRoomViewModel
        // The room type may still be unknown here, in which case the games entry is missing until
        // refreshEntries runs.
        entryAdapter.submitList(entries())
    }

    /** The entries for the room's type; refreshed once the room info is known. */
    fun entries(): List<FeatureEntry> = buildList {
        // Without a bound LiveRoomViewModel, or outside voice rooms, there is no games entry. A
        // voice room gets three entries: games, gift and tools.
        if (liveRoomViewModel?.roomType is RoomType.Voice) {
            add(FeatureEntry(R.mipmap.main_tab_game_ic, RoomPanelEvent.OpenRoomGameCollectionPanel()))
        }
        add(FeatureEntry(R.mipmap.live_room_cherish_task_gift_ic, RoomPanelEvent.OpenGiftPanel()))
        add(FeatureEntry(R.mipmap.live_room_tool_panel_ic, RoomPanelEvent.OpenToolPanel()))
    }

    /**
     * Rebuilds the entries from the current room type.
     */
    fun refreshEntries() = entryAdapter.submitList(entries())
}
