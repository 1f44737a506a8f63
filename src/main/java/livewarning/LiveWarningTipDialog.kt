package livewarning

import androidx.fragment.app.FragmentManager
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import tipdialog.showTipDialog

/**
 * 直播预警提示: the tip a host gets when the room's living status turns to a warning (2) or the
 * live ends; confirming runs [show]'s callback, which clears the room state.
 */
class LiveWarningTipDialog(private val fragmentManager: FragmentManager) {

    fun show(isLiveEnd: Boolean, onConfirm: () -> Unit) {
        showTipDialog(fragmentManager, TAG) {
            setMessage(
                ResourcesHelper.getString(
                    if (isLiveEnd) R.string.str_room_live_ended_check_your_network else R.string.str_room_live_end_tip
                )
            )
            setConfirmButton { onConfirm() }
        }
    }

    companion object {
        const val TAG = "LiveWarningTipDialog"
    }
}
