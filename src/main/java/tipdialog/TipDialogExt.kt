package tipdialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.dialog.CommonTipDialog
import app.ui.dialogs.CommonTipDialogBuilder
import app.ui.dialogs.showDialog
import app.ui.dialogs.showDialogFromActivity
import app.ui.dialogs.showDialogFromFragment

/**
 * Tip dialog (CommonTipDialog) shown in [fragmentManager]; with none, in the top activity's.
 */
fun showTipDialog(
    fragmentManager: FragmentManager? = null,
    dialogTag: String? = null,
    block: CommonTipDialogBuilder.() -> Unit
): CommonTipDialog = showDialog(tag = dialogTag, fragmentManager = fragmentManager, block = block)

/** Tip dialog in this fragment's child fragment manager. */
fun Fragment.showTipDialogWithFragment(block: CommonTipDialogBuilder.() -> Unit): CommonTipDialog =
    showDialogFromFragment(block = block)

/** Tip dialog in this activity's fragment manager. */
fun FragmentActivity.showTipDialogWithAct(block: CommonTipDialogBuilder.() -> Unit): CommonTipDialog =
    showDialogFromActivity(block = block)
