package app.ui.dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.dialog.CommonTipDialog
import com.raldario.base.utils.showDialogFragment

/**
 * 對話框啟動器 - 提供簡潔的 API 來顯示對話框
 */
fun showDialog(
    isCancelable: Boolean = true,
    tag: String?=null,
    fragmentManager: FragmentManager? = null,
    block: CommonTipDialogBuilder.() -> Unit ,
): CommonTipDialog {
    val dialog = CommonTipDialog()
    return dialog.apply {
        // Everything in block configures the dialog before showDialogFragment runs. The same
        // instance is returned so the caller can use it afterwards. A dialog the block made not
        // cancelable stays so.
        CommonTipDialogBuilder(this).block()
        showDialogFragment(this, fragmentManager, isCancelable && this.isCancelable, tag)
    }
}
/** showDialog with every default, the builder passed as an argument. */
fun showDialogDefaults(result: (CommonTipDialogBuilder) -> Unit): CommonTipDialog = showDialog(block = result)

/**
从 FragmentActivity 调用的 showDialog
 */
fun FragmentActivity.showDialogFromActivity(
    isCancelable: Boolean = true,
    tag: String?=null,
    manager: FragmentManager = supportFragmentManager,
    block: CommonTipDialogBuilder.() -> Unit ,
): CommonTipDialog {
    return showDialog(isCancelable, tag, manager, block)
}

/**
从 Fragment 调用的 showDialog
 */
fun Fragment.showDialogFromFragment(
    isCancelable: Boolean = true,
    tag: String?=null,
    manager: FragmentManager = childFragmentManager,
    block: CommonTipDialogBuilder.() -> Unit ,
): CommonTipDialog {
    // By default this uses childFragmentManager, which ties the dialog to this fragment rather
    // than its activity.
    return showDialog(isCancelable, tag, manager, block)
}
