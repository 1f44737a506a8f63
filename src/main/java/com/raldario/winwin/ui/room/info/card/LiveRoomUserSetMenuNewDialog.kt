/*
 * Shows a popup list of string-resource ids chosen from the user's block and mute state and from
 * whether the viewer is streamer or admin, and dispatches a tapped id to a toast, a confirmation
 * dialog or a request on the user-info view model for the current room. The items are chosen once
 * in init, so a later change of block or mute state shows only in a new instance.
 */
package com.raldario.winwin.ui.room.info.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.dialog.TrackedPopupWindow
import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.measureWrapContent
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomUserSetMenuDialogBinding
import com.raldario.winwin.databinding.LiveRoomUserSetMenuItemBinding
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import tipdialog.showTipDialog

/**
 * The "..." menu of a user (room user card, one-to-one chat): report, block or unblock, and, for
 * the room's streamer or an admin ([liveRoomViewModel] given), silence/unsilence and kick out.
 * Built from the state of [userInfoViewModel] when it is created.
 */
class LiveRoomUserSetMenuNewDialog(
    val context: Context,
    private val userId: String?,
    private val userInfoViewModel: LiveRoomUserInfoViewModel,
    private val liveRoomViewModel: LiveRoomViewModel?,
    private val fragmentManager: FragmentManager?
) : TrackedPopupWindow() {

    /**
     * Each item is a string resource id that is both the row's label and the action key matched in
     * onItem.
     */
    private val adapter = object :
        BindingQuickAdapter<Int, LiveRoomUserSetMenuItemBinding>(LiveRoomUserSetMenuItemBinding::inflate) {
        override fun convert(holder: QuickBindingViewHolder<LiveRoomUserSetMenuItemBinding>, position: Int, item: Int?) {
            // A null item leaves the label empty, and its click at the end of convert does
            // nothing.
            holder.binding.tvName.text = item?.let { ResourcesHelper.getString2(it) }
            // A line separates the items; the first has none above it.
            holder.binding.ivLine.visibility = if (position == 0) View.GONE else View.VISIBLE
            // The click passes the same resource id to onItem, so each row's label decides its
            // action.
            holder.binding.root.setOnClick { item?.let { onItem(it) } }
        }
    }

    /**
     * The list is submitted before the content is measured, because the popup's height is taken
     * from the measured wrap-content height, while the width is a fixed 120dp.
     */
    init {
        val binding = LiveRoomUserSetMenuDialogBinding.inflate(LayoutInflater.from(context))
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter
        adapter.submitList(menuItems())
        contentView = binding.root
        contentView.measureWrapContent()
        width = 120.dpToPxInt()
        height = contentView.measuredHeight
        // Focusable plus outside-touchable lets the popup take focus and receive touches outside
        // its bounds.
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * `== true` turns a missing room view model into false, so without one the manage items never
     * appear.
     */
    private fun canManage(): Boolean =
        liveRoomViewModel?.let { it.isStreamer() || it.isAdmin() } == true

    /**
     * For example, an admin viewing a blocked, unmuted user gets report, cancel block, silence and
     * kick out; any viewer who cannot manage gets only the first two.
     */
    private fun menuItems(): List<Int> = buildList {
        add(R.string.str_room_report)
        add(if (userInfoViewModel.isBlack) R.string.str_room_cancel_black else R.string.str_room_black)
        if (canManage()) {
            add(if (userInfoViewModel.isMuted) R.string.str_room_unsilence else R.string.str_room_silence)
            add(R.string.str_room_kick_out)
        }
    }

    /**
     * The popup closes first, then the room id is read from RoomManager at click time, not when
     * the menu was built.
     */
    private fun onItem(item: Int) {
        dismiss()
        val roomId = RoomManager.currentRoomId
        when (item) {
            R.string.str_room_report ->
                showToast(ResourcesHelper.getString2(R.string.str_room_the_report_was_successful_tip))

            // Blocking waits for the tip dialog's confirm, and the success toast shows only in the
            // request's callback.
            R.string.str_room_black -> showTipDialog(fragmentManager) {
                setTitleRes(R.string.str_room_block_tip)
                setCancelButton()
                setConfirmButton {
                    userInfoViewModel.reqChangeBlack(true) {
                        showToast(ResourcesHelper.getString2(R.string.str_blocked_successfully))
                    }
                }
            }

            // Unblocking goes out at once with an empty callback, so no dialog and no toast.
            R.string.str_room_cancel_black -> userInfoViewModel.reqChangeBlack(false) {}
            // The room id and the user id go to the view model as they are, null included.
            R.string.str_room_silence -> userInfoViewModel.setRoomMuteAdd(roomId, userId)
            R.string.str_room_unsilence -> userInfoViewModel.setRoomMuteRemove(roomId, userId)
            R.string.str_room_kick_out -> userInfoViewModel.serRoomKickOut(roomId, userId)
        }
    }
}
