/*
 * Configures a CommonTipDialog by writing its fields directly, so every call acts on the same
 * dialog and a later write to a field replaces an earlier one. Several setters share a field:
 * setMessage, setFormattedMessage, setTitleRes and its aliases setTitle and setContentRes all
 * write content, so whichever runs last decides the text.
 */
package app.ui.dialogs

import androidx.annotation.StringRes
import app.common.dialog.CommonTipDialog
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R

data class CommonTipDialogBuilder(val dialog: CommonTipDialog) {

    fun setCancelOnTouchOutside(canCancelOnTouchOutside: Boolean) {
        dialog.isLeftBtnShow = canCancelOnTouchOutside
    }

    fun setMessage(message: CharSequence?) {
        dialog.content = message
    }

    fun setTitleRes(@StringRes resId: Int) {
        dialog.content = ResourcesHelper.getString(resId)
    }

    fun setTitle(@StringRes resId: Int) = setTitleRes(resId)

    fun setContentRes(@StringRes resId: Int) = setTitleRes(resId)

    fun cancelOnTouchOutside(canCancelOnTouchOutside: Boolean) = setCancelOnTouchOutside(canCancelOnTouchOutside)

    fun setFormattedMessage(@StringRes resId: Int, vararg formatArgs: Any) {
        dialog.content = ResourcesHelper.getFormattedString(resId, *formatArgs)
    }

    /**
     * Sets the left button's text and dismiss flag together; the defaults give the common cancel
     * text and auto-dismiss.
     */
    fun setCancelButton(
        @StringRes textRes: Int = R.string.str_common_cancel,
        autoDismiss: Boolean = true,
        onCancel: ((CommonTipDialog) -> Unit)? = null
    ) {
        dialog.leftBtnText = ResourcesHelper.getString(textRes)
        dialog.autoCancelDismiss = autoDismiss
        // A null callback keeps any onLeftClick already on the dialog; a given one is wrapped so
        // that it receives the dialog.
        onCancel?.let { callback -> dialog.onLeftClick = { callback(dialog) } }
    }

    fun setConfirmButton(
        @StringRes textRes: Int = R.string.str_common_confirm,
        autoDismiss: Boolean = true,
        onConfirm: ((CommonTipDialog) -> Unit)? = null
    ) {
        dialog.rightBtnText = ResourcesHelper.getString(textRes)
        dialog.autoConfirmDismiss = autoDismiss
        // As on the cancel side, a null onConfirm leaves onRightClick untouched.
        onConfirm?.let { callback -> dialog.onRightClick = { callback(dialog) } }
    }

    fun setAutoDismiss(autoDismissWhenConfirm: Boolean) {
        dialog.isRightBtnShow = autoDismissWhenConfirm
    }

    fun setTip(
        @StringRes tip: Int = R.string.str_common_tip,
        showTip: Boolean = true
    ) {
        dialog.tip = ResourcesHelper.getString(tip)
        dialog.isShowTip = showTip
    }

    fun setCancelable(canceledOnTouchOutside: Boolean = true) {
        dialog.canCanceledOnTouchOutside = canceledOnTouchOutside
    }

}
