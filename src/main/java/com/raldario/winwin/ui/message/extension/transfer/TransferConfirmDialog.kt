/*
 * Confirmation dialog for a chat coin transfer that runs in one of two modes, chosen by whether an
 * order id was passed to create. With an order id it shows the given amount, and confirming calls
 * requestTransferConfirm. Without one it asks the view model for the coin figure behind the amount
 * and confirming calls requestTransferSend, whose third callback shows a tip leading to the /vip
 * page. The view model is taken from the hosting MessageChatAct when one is found, so requests
 * share that instance. Both completion paths invoke dismissCallback before dismissing; cancel only
 * dismisses.
 */
package com.raldario.winwin.ui.message.extension.transfer

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.dialog.BaseBindingDialogFragment
import tipdialog.showTipDialogWithFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.DialogFragmentTransferConfirmBinding
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.message.MessageChatAct
import com.raldario.winwin.ui.message.MessageMainViewModel

class TransferConfirmDialog : BaseBindingDialogFragment<DialogFragmentTransferConfirmBinding>() {

    companion object {

        private const val PARAM_AMOUNT = "amount"
        private const val PARAM_ORDER_ID = "orderId"

        /**
         * Both values travel in the arguments bundle so they survive fragment re-creation; either
         * may be null, and a null orderId selects send mode.
         */
        fun create(amount: String? = null, orderId: String? = null): TransferConfirmDialog {
            return TransferConfirmDialog().apply {
                arguments = bundleOf(PARAM_AMOUNT to amount, PARAM_ORDER_ID to orderId)
            }
        }

    }

    /**
     * Read from arguments on first access and cached, so it must not be touched before create has
     * set arguments.
     */
    val amount by lazy {
        readAmount()
    }

    val orderId by lazy {
        readOrderId()
    }

    /**
     * Resolved on first use through obtainChatViewModel; NONE mode takes no lock for that first
     * access.
     */
    private val viewModel: MessageMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        obtainChatViewModel()
    }

    /**
     * Called only from the two completion callbacks, never from the cancel button.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Full width with a fixed height of 400dp in portrait or 255dp in landscape; touching outside
     * does not close the dialog.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        if (isPortrait()) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(400))
        } else {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(255))
        }
        window?.setGravity(Gravity.CENTER)
        setCancelOnOutsideTouch(false)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        binding.ivCancel.setOnClick { onCancelClicked() }
        binding.ivConfirm.setOnClick { onConfirmClicked() }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        // Mode switch: confirm mode shows the passed amount as is, while send mode asks for the
        // figure. A null amount in send mode sends no request and leaves tvSelfCoin unset.
        if (orderId != null) {
            binding.tvTitle.text = getString(R.string.str_chat_transfer_confirm)
            binding.tvSelfCoin.text = amount
        } else {
            binding.tvTitle.text = getString(R.string.str_chat_transfer_send_confirm)
            amount?.let {
                viewModel.requestTransferOrderAmount(it, ::showSelfCoin)
            }
        }
    }

    // Uses the hosting MessageChatAct (found up the fragment tree) as the view model store, else this dialog
    private fun obtainChatViewModel(): MessageMainViewModel {
        var owner: ViewModelStoreOwner = this
        var host: ViewModelStoreOwner? = owner
        // Each step moves up one level: a View goes to its owning fragment, a Fragment to its
        // parent or, at the top, its activity. Any other owner ends the walk with null, leaving
        // this dialog as owner.
        while (host != null && host !is MessageChatAct) {
            host = when (host) {
                is View -> host.findFragment<Fragment>()
                is Fragment -> host.parentFragment ?: host.activity
                else -> null
            }
        }
        if (host != null) {
            owner = host
        }
        // Defaults, replaced by the owner's own factory and extras when it is a Fragment or
        // ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }
        val modelClass = MessageMainViewModel::class
        // A ViewModelHost supplies the provider and key; otherwise a plain provider on owner with
        // NewInstanceFactory is used.
        val model: ViewModel = if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, modelClass, owner.viewModelKey(provider, modelClass))
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(modelClass)
        }
        return model as MessageMainViewModel
    }

    private fun readAmount(): String? {
        return arguments?.getString(PARAM_AMOUNT)
    }

    private fun readOrderId(): String? {
        return arguments?.getString(PARAM_ORDER_ID)
    }

    /**
     * orderId wins when both are set; with both null the click does nothing.
     */
    private fun onConfirmClicked() {
        orderId?.let {
            viewModel.requestTransferConfirm(it, ::dismissAfterCallback)
        } ?: run {
            amount?.let {
                viewModel.requestTransferSend(it, ::dismissAfterSuccess, ::showErrorTip)
            }
        }
    }

    private fun showErrorTip() {
        showTipDialogWithFragment {
            setMessage(ResourcesHelper.getString(R.string.str_transfer_confirm_err_tip1))
            // The button passed as cancel opens the VIP web page.
            setCancelButton(R.string.str_transfer_confirm_err_tip2) {
                navigateToVip()
            }
        }
    }

    private fun navigateToVip() {
        WebNavigator.openWebPage("/vip")
    }

    /**
     * Same body as dismissAfterCallback: notify the listener first, then close.
     */
    private fun dismissAfterSuccess() {
        dismissCallback?.invoke()
        dismiss()
    }

    private fun dismissAfterCallback() {
        dismissCallback?.invoke()
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun showSelfCoin(coin: String) {
        binding.tvSelfCoin.text = coin
    }

}
