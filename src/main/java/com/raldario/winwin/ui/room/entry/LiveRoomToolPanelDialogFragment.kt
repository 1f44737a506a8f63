/*
 * A dialog with two four-column grids, both filled in initData from the room view model's role and
 * room type. toolAdapter holds settings-type items and playAdapter holds play items. Each item
 * carries its own tap action. Most actions send a RoomPanelEvent through the activity-scoped
 * LiveRoomManViewModel and then dismiss the dialog, while camera, sound and vibration act directly
 * and keep it open. The sound and vibration toggles rebuild the tool list, so their icon and label
 * show the new state.
 */
package com.raldario.winwin.ui.room.entry

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.dialog.BaseBindingDialogFragment
import app.rtc.AgoraRtcManager
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomToolPanelDialogFragmentBinding
import com.raldario.winwin.databinding.LiveRoomToolPanelItemBinding
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.OwnerProvider
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.base.BaseLiveRoomFragment
import app.binding.adapter.BindingQuickAdapter

/**
 * 直播间工具面板: the room's settings and tools by role. The host gets room settings, admins and
 * the silence list; admins get the silence list; everyone gets share and the sound and vibration
 * switches. Each tool sends the RoomPanelEvent its dialog is opened by, or switches in place.
 */
class LiveRoomToolPanelDialogFragment : BaseBindingDialogFragment<LiveRoomToolPanelDialogFragmentBinding>() {
    companion object {
        fun newInstance() = LiveRoomToolPanelDialogFragment()
    }

    /** One tool: its icon, its name and what a tap does. */
    data class ToolItem(val iconRes: Int, val nameRes: Int, val action: () -> Unit)

    /**
     * Shared by both grids. It binds the icon and the name and always hides the new-tip dot.
     */
    private class ToolAdapter : BindingQuickAdapter<ToolItem, LiveRoomToolPanelItemBinding>(LiveRoomToolPanelItemInflater) {
        override fun convert(holder: QuickBindingViewHolder<LiveRoomToolPanelItemBinding>, position: Int, item: ToolItem?) {
            item ?: return
            holder.binding.ivToolIc.setImageResource(item.iconRes)
            holder.binding.tvToolName.setText(item.nameRes)
            holder.binding.vNewTip.isVisible = false
        }
    }

    /**
     * This is scoped to the hosting activity, so any fragment of that activity using
     * activityViewModels gets the same instance.
     */
    private val mainViewModel by activityViewModels<LiveRoomManViewModel>()
    /**
     * Resolved on first use, which is when initData builds the items.
     */
    private val roomViewModel by lazy(LazyThreadSafetyMode.NONE, LiveRoomViewModelLazy(null, null, OwnerProvider(this)))

    private val toolAdapter = ToolAdapter()
    private val playAdapter = ToolAdapter()

    override fun initView(savedInstanceState: android.os.Bundle?) {
        super.initView(savedInstanceState)
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rv.adapter = toolAdapter
        binding.rvPlay.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvPlay.adapter = playAdapter
        // One handler serves both grids: it runs the tapped item's own action, and a position
        // without an item does nothing.
        val onTap = { adapter: ToolAdapter, position: Int -> adapter.getItem(position)?.action?.invoke() }
        toolAdapter.setOnItemClickListener { _, _, position -> onTap(toolAdapter, position) }
        playAdapter.setOnItemClickListener { _, _, position -> onTap(playAdapter, position) }
    }

    override fun initData() {
        super.initData()
        toolAdapter.submitList(toolItems())
        playAdapter.submitList(playItems())
        binding.rvPlay.isVisible = playAdapter.itemCount > 0
    }

    /**
     * Sends the event first, then dismisses. dismissAllowingStateLoss still closes the dialog
     * after the state has been saved.
     */
    private fun send(event: RoomPanelEvent) {
        mainViewModel.sendEvent(event)
        dismissAllowingStateLoss()
    }

    /**
     * The list is rebuilt from current state on each call, in this order: host items, silence
     * list, share, video host items, sound, vibration. For example, an admin watching a video room
     * gets the silence list, share once room info holds a room, sound and vibration.
     */
    fun toolItems(): List<ToolItem> {
        val isHost = roomViewModel.isStreamer
        val isVideo = roomViewModel.roomType is RoomType.Video
        return buildList {
            if (isHost) {
                add(ToolItem(R.mipmap.live_room_tool_info_set_ic_portrait, R.string.str_room_set) { send(RoomPanelEvent.OpenRoomSetPanel()) })
                add(ToolItem(R.drawable.live_room_tool_info_set_ic_admin_set, R.string.str_room_admin) { send(RoomPanelEvent.Back) })
            }
            // The host gets the silence list without being an admin.
            if (isHost || roomViewModel.isAdmin()) {
                add(ToolItem(R.drawable.live_room_tool_info_set_ic_silence_list, R.string.str_room_silence_list) { send(RoomPanelEvent.Exit) })
            }
            roomViewModel.roomInfo?.room?.let { room ->
                add(ToolItem(R.mipmap.live_room_tool_info_set_ic_share, R.string.str_room_live_room_share) { send(RoomPanelEvent.LiveRoomSharePanel(room)) })
            }
            // Beauty and camera switching need both the host role and a video room. Camera
            // switching calls the RTC manager directly and leaves the dialog open.
            if (isHost && isVideo) {
                add(ToolItem(R.mipmap.live_room_tool_info_set_ic_beauty, R.string.str_room_beauty) { send(RoomPanelEvent.LiveRoomBeautyPanel()) })
                add(ToolItem(R.mipmap.live_room_tool_info_set_ic_camera_reversed, R.string.str_room_tool_info_camera_reversed) { AgoraRtcManager.switchCamera() })
            }
            // The icon and label show the current state. A tap toggles it and rebuilds the list.
            add(
                if (RoomManager.soundEnabled) ToolItem(R.mipmap.live_room_tool_info_set_ic_sound_switch_on, R.string.str_room_tool_info_sound_switch_on) { switchSound() }
                else ToolItem(R.mipmap.live_room_tool_info_set_ic_sound_switch_off, R.string.str_room_tool_info_sound_switch_off) { switchSound() }
            )
            add(
                if (RoomManager.isVibrationEnabled()) ToolItem(R.mipmap.live_room_tool_info_set_ic_vibration_switch_open, R.string.str_room_tool_info_vibration_switch_open) { switchVibration() }
                else ToolItem(R.mipmap.live_room_tool_info_set_ic_vibration_switch_close, R.string.str_room_tool_info_vibration_switch_close) { switchVibration() }
            )
        }
    }

    /**
     * Sound, gold bag and guard are always present. PK is only for the host of a single-seat video
     * room, and team battle only for the host of a video room with another sub type, so a host
     * never gets both.
     */
    private fun playItems(): List<ToolItem> = buildList {
        add(ToolItem(R.mipmap.live_room_tool_info_set_ic_sound, R.string.live_room_tool_info_set_ic_sound) { send(RoomPanelEvent.OpenRoomSoundPanel()) })
        if (roomViewModel.isStreamer && (roomViewModel.roomType as? RoomType.Video)?.videoSubType == RoomType.VideoSubType.VIDEO_SEAT_1) {
            add(ToolItem(R.mipmap.live_room_tool_info_set_ic_pk, R.string.live_room_tool_info_set_ic_pk) { send(RoomPanelEvent.OpenLiveRoomPkPanel()) })
        }
        // The multi-seat host's team battle: Cancel sets the room's battle-state callback, the state picks the dialog.
        if (roomViewModel.isStreamer && (roomViewModel.roomType as? RoomType.Video)?.videoSubType.let { it != null && it != RoomType.VideoSubType.VIDEO_SEAT_1 }) {
            // Read when the list is built. If the parent is not a BaseLiveRoomFragment this is
            // null and the battle-state request is skipped.
            val battle = (parentFragment as? BaseLiveRoomFragment<*>)?.belraTraViewModel
            add(ToolItem(R.mipmap.live_room_tool_info_set_ic_hi_chat_team_battle, R.string.str_room_tool_info_hi_chat_team_battle) {
                // The dialog is dismissed before the request runs. The request still runs because
                // battle was captured when the list was built.
                send(RoomPanelEvent.Cancel)
                battle?.getBattleState()
            })
        }
        add(ToolItem(R.mipmap.live_room_tool_info_set_ic_gold_bag, R.string.live_room_tool_info_set_ic_lucky_bag) { send(RoomPanelEvent.SendLiveRoomGoldBag()) })
        add(ToolItem(R.mipmap.live_room_tool_info_set_ic_guard, R.string.str_room_tool_info_guard) { send(RoomPanelEvent.OpenCherishInfoPanel()) })
    }

    /** Room sound on/off: all remote audio is muted or unmuted at once. */
    private fun switchSound() {
        // The global flag is flipped first, and the mute follows the new value. Going from on to
        // off mutes all remote audio, and going from off to on unmutes it.
        RoomManager.soundEnabled = !RoomManager.soundEnabled
        AgoraRtcManager.muteAllRemoteAudio(!RoomManager.soundEnabled)
        // Rebuilding swaps the sound item's icon and label to match the flag.
        toolAdapter.submitList(toolItems())
    }

    private fun switchVibration() {
        // Only the stored vibration setting changes; there is no RTC call.
        RoomManager.setVibrationEnabled(!RoomManager.isVibrationEnabled())
        toolAdapter.submitList(toolItems())
    }
}
