/*
 * A bottom dialog on the chat screen that offers a transfer entry. Tapping the entry opens the
 * transfer dialog and closes this one.
 */
package app.chat.transfer

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.databinding.DialogFragmentChatExtensionBinding
import com.raldario.winwin.ui.message.extension.transfer.TransferDialogFragment

class ChatExtensionDialog : BaseBindingDialogFragment<DialogFragmentChatExtensionBinding>() {

    companion object {
        /**
         * Creates the dialog with an empty arguments bundle.
         */
        fun newInstance(): ChatExtensionDialog {
            val args = Bundle()
            val fragment = ChatExtensionDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Takes the full width at a fixed height of 119 dp and sits at the bottom of the screen.
        window?.setLayout(MATCH_PARENT, dpToPxInt(119))
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.llTransfer.setOnClick {
            showDialog(TransferDialogFragment.create())
            // Dismissed after the transfer dialog is shown, so only the new dialog stays on
            // screen.
            this@ChatExtensionDialog.dismiss()
        }
    }
}
