/*
 * Shows a bottom sheet of actions for one seat, built from a MaiBitViewBean that newInstance
 * stores in the arguments. Cancel and invite close the sheet. Lock hands the dialog itself to the
 * listener, which decides when to close it. The bean is read lazily from the arguments.
 * onRestoreViewState uses its uiState to hide invite for a locked seat and to switch the lock
 * button's text.
 */
package app.belratra.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isGone
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.DialogBelraTraHostEmptySeatOpBinding
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState

/**
 * 房主高聊空麦位操作弹窗
 */
class BelraTraHostEmptySeatDialog : BaseBindingDialogFragment<DialogBelraTraHostEmptySeatOpBinding>() {

    interface OpListener {

        fun onInvite()
        fun onLock(dialog: BelraTraHostEmptySeatDialog)
    }

    companion object {

        const val TAG = "RoomBelraTraHostEmptySeatOpDialog"
        private const val KEY_DATA = "data"

        fun newInstance(data: MaiBitViewBean): BelraTraHostEmptySeatDialog {
            return BelraTraHostEmptySeatDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, data)
                }
            }
        }
    }

    /**
     * Held only in memory, not in the arguments. With no listener set, invite just closes the
     * sheet and lock does nothing.
     */
    var listener: OpListener? = null

    /**
     * Reads the arguments once, on the first access of bean, and caches the result.
     */
    private val beanLazy = lazy {
        readBeanArgument()
    }

    val bean: MaiBitViewBean?
        get() = beanLazy.value

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Leaves the screen behind the sheet undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        binding.tvCancel.setOnClick {
            handleCancel()
        }
        binding.tvInvite.setOnClick {
            handleInvite()
        }
        binding.tvLocking.setOnClick {
            handleLock()
        }
    }

    override fun onRestoreViewState(bundle: Bundle?) {
        super.onRestoreViewState(bundle)

        // Any state other than LOCK counts as unlocked, including a null bean.
        val sealed = bean?.uiState == BelraTraMaiBitUIState.LOCK
        binding.tvInvite.isGone = sealed
        binding.ivInvite.isGone = sealed
        // The one button names the action that applies now: unlock for a locked seat, lock
        // otherwise.
        binding.tvLocking.text = ResourcesHelper.getString2(
            if (sealed) {
                R.string.str_room_high_chat_operate_seat_unlock
            } else {
                R.string.str_room_high_chat_operate_seat_lock
            }
        )
    }

    private fun readBeanArgument(): MaiBitViewBean? {
        return arguments?.getParcelable(KEY_DATA)
    }

    private fun handleCancel() {
        dismissAllowingStateLoss()
    }

    private fun handleInvite() {
        listener?.onInvite()
        dismissAllowingStateLoss()
    }

    private fun handleLock() {
        listener?.onLock(this)
    }
}
