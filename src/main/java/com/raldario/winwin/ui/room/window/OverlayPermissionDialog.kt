/*
 * Tip dialog asking for the overlay permission that closes itself once the permission is granted.
 * It turns off closing by an outside touch, and each time it resumes, for example on returning
 * from system settings, it checks Settings.canDrawOverlays again.
 */
package com.raldario.winwin.ui.room.window

import android.os.Bundle
import android.provider.Settings
import app.common.dialog.CommonTipDialog

/**
 * 悬浮窗权限弹窗
 */
class OverlayPermissionDialog : CommonTipDialog() {

    companion object {
        fun newInstance(): OverlayPermissionDialog {
            val arguments = Bundle()
            val dialog = OverlayPermissionDialog()
            dialog.arguments = arguments
            return dialog
        }
    }

    override fun onRestoreViewState(savedState: Bundle?) {
        super.onRestoreViewState(savedState)
        setCancelOnOutsideTouch(false)
    }

    override fun onResume() {
        super.onResume()
        if (Settings.canDrawOverlays(context)) {
            // dismissAllowingStateLoss avoids an exception if the fragment's state has already
            // been saved.
            dismissAllowingStateLoss()
        }
    }
}
