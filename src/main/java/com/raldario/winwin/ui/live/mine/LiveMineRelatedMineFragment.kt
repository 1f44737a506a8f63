/*
 * Shows the personal-room page, which has a single create-room button. initView styles the
 * button's label, and onViewsReady wires up its click. On the first click a one-time tip dialog
 * appears, and its confirm button opens the room-creation dialog. Later clicks open that dialog
 * directly.
 */
package com.raldario.winwin.ui.live.mine

import android.graphics.Color
import android.os.Bundle
import com.raldario.base.BaseFragment
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.base.view.span.text.setTextWithStyle
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveMineRelatedFragmentBinding
import com.raldario.winwin.ui.room.create.LiveRoomCreateDialogFragment
import tipdialog.showTipDialogWithFragment

/**
 * 直播 - 个人房间
 */
class LiveMineRelatedMineFragment : BaseFragment<LiveMineRelatedFragmentBinding>() {

    override fun onViewsReady() {
        super.onViewsReady()
        binding.tvCreateRoom.setOnClick {
            // The flag defaults to true and is cleared before the tip is shown, so the tip shows
            // at most once, even if it is closed without confirming.
            if (MmkvStore.getBoolean("room_create_live_game_tip", true)) {
                MmkvStore.put("room_create_live_game_tip", false)
                showTipDialogWithFragment {
                    setTitleRes(R.string.str_room_game_live_create_tip)
                    // Touching outside the tip does not close it, so the user has to use its
                    // buttons.
                    setCancelOnTouchOutside(false)
                    setConfirmButton {
                        showCreateRoomDialog()
                    }
                }
            } else {
                showCreateRoomDialog()
            }
        }
    }

    override fun initView(saveInstanceState: Bundle?) {
        binding.tvCreateRoom.text = ResourcesHelper.getString2(R.string.str_live_create_live_room).setTextWithStyle(
            Color.parseColor("#4C00E4"),
            dpToPx(2f)
        )
    }

    fun showCreateRoomDialog() {
        // The dialog is shown with childFragmentManager, so it belongs to this fragment rather
        // than to the activity.
        showDialog(
            LiveRoomCreateDialogFragment.newInstance(),
            childFragmentManager
        )
    }

}
