/*
 * Builds a fixed 94 by 48 dp popup from an inflated binding; tapping its exit text calls the
 * optional onExitListener and then closes the window.
 */
package com.raldario.winwin.ui.room.cherish

import android.content.Context
import android.view.LayoutInflater
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomCherishMoreDialogFragmentBinding
import app.base.dialog.TrackedPopupWindow

class CherishMorePopupWindow(val context: Context) : TrackedPopupWindow() {

    var onExitListener: (() -> Unit)? = null

    init {
        val mViewBinding = LiveRoomCherishMoreDialogFragmentBinding.inflate(LayoutInflater.from(context))
        contentView = mViewBinding.root
        width = 94.dpToPxInt
        height = 48.dpToPxInt
        with(mViewBinding) {
            tvExit.setOnClick {
                onExitClicked()
            }
        }

        // Focusable together with outside-touchable lets a tap outside close the popup, and
        // turning clipping off lets it be positioned partly past the screen edges.
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        isClippingEnabled = false
    }

    private fun onExitClicked() {
        // With no listener set, the tap only closes the popup.
        onExitListener?.invoke()
        dismiss()
    }

}
