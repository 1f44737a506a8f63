package app.ui.dialogs

import androidx.annotation.StringRes
import app.common.dialog.CommonTipDialog
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R

data class CommonTipDialogBuild(val dialog: CommonTipDialog) {

    fun setCancelOnTouchOutside(canCancelOnTouchOutside: Boolean) {
        // Only toggles the left button's visibility.
        dialog.setLeftBtnShow(canCancelOnTouchOutside)
    }

    fun setMessage(message: CharSequence?) {
        dialog.setContent(message)
    }

    fun setTitleRes(@StringRes resId: Int) {
        // Writes the content text, the same field setMessage sets.
        dialog.setContent(ResourcesHelper.getString(resId))
    }

    fun setFormattedMessage(@StringRes resId: Int, vararg formatArgs: Any) {
        dialog.setContent(ResourcesHelper.getFormattedString(resId, *formatArgs))
    }

    fun setCancelButton(
        @StringRes textRes: Int = R.string.str_common_cancel,
        autoDismiss: Boolean = true,
        onCancel: ((CommonTipDialog) -> Unit)? = null
    ) {
        dialog.setLeftBtnText(ResourcesHelper.getString(textRes))
        dialog.setAutoCancelDismiss(autoDismiss)
        // A null callback installs nothing, so any handler set earlier stays.
        onCancel?.let { callback -> dialog.setOnLeftClick { callback(dialog) } }
    }

    fun setConfirmButton(
        @StringRes textRes: Int = R.string.str_common_confirm,
        autoDismiss: Boolean = true,
        onConfirm: ((CommonTipDialog) -> Unit)? = null
    ) {
        dialog.setRightBtnText(ResourcesHelper.getString(textRes))
        dialog.setAutoConfirmDismiss(autoDismiss)
        // The dialog is passed back so the callback can act on it.
        onConfirm?.let { callback -> dialog.setOnRightClick { callback(dialog) } }
    }

    fun setAutoDismiss(autoDismissWhenConfirm: Boolean) {
        // Only toggles the right button's visibility.
        dialog.setRightBtnShow(autoDismissWhenConfirm)
    }

    fun setTip(
        @StringRes tip: Int = R.string.str_common_tip,
        showTip: Boolean = true
    ) {
        dialog.setTip(ResourcesHelper.getString(tip))
        // The tip text is set even when it is hidden.
        dialog.setShowTip(showTip)
    }

    fun setCancelable(canceledOnTouchOutside: Boolean = true) {
        dialog.setCanCanceledOnTouchOutside(canceledOnTouchOutside)
    }

}
