/*
 * Handles an insufficient balance in one of two ways. It either shows a tip dialog whose confirm
 * button opens the pay dialog, or, when shouldShowTip is false, opens the pay dialog through
 * WebNavigator at once.
 */
package com.raldario.winwin.helper

import androidx.fragment.app.FragmentManager
import app.common.dialog.CommonTipDialog
import app.ui.dialogs.CommonTipDialogBuilder
import tipdialog.showTipDialog
import com.raldario.winwin.R
import com.raldario.winwin.service.WebNavigator

/*** 处理余额不足提示弹窗 *
 * shouldShowTip: 是否显示提示
 */
object InsufficientBalanceDialogHelper {
    fun showInsufficientBalance(fragmentManager: FragmentManager? = null, shouldShowTip: Boolean = true) =
        if (shouldShowTip) showTipDialog(
            dialogTag = "InsufficientBalanceDialog",
            fragmentManager = fragmentManager,
            block = InsufficientBalanceDialogHelper::configureTipDialog
        )
        else WebNavigator.openPayDialog()

    private fun configureTipDialog(builder: CommonTipDialogBuilder) = builder.apply {
        setTitleRes(R.string.str_room_insufficient_balance_tip)
        setConfirmButton(onConfirm = InsufficientBalanceDialogHelper::navigateToRecharge)
    }

    /**
     * The dialog argument only matches the confirm callback's signature and is not used.
     */
    private fun navigateToRecharge(dialog: CommonTipDialog) = WebNavigator.openPayDialog()
}
