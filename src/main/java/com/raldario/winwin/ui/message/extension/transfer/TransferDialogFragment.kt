/*
 * A chat transfer dialog: it shows the user's coin balance and the recipient's avatar and name,
 * takes an amount, quotes a fee after a pause in typing, and opens TransferConfirmDialog for
 * amounts that are valid. initData loads the balance. onSetupViews wires the clicks and a typeface
 * watcher, and onRestoreViewState fills the hint, rule text and recipient from the shared
 * MessageMainViewModel, then attaches the fee watcher. The back button switches from the rule view
 * back to the transfer view, and it only dismisses the dialog when the transfer view is already
 * showing.
 */
package com.raldario.winwin.ui.message.extension.transfer

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadAvatar
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.formatCount
import com.raldario.base.utils.showDialogFragment
import com.raldario.winwin.R
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.databinding.DialogFragmentTransferBinding
import com.raldario.winwin.net.sendRequestInLifecycle
import com.raldario.winwin.ui.message.MessageChatAct
import com.raldario.winwin.ui.message.MessageMainViewModel
import com.raldario.winwin.ui.message.OwnerSupplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * 转账界面
 */
class TransferDialogFragment : BaseBindingDialogFragment<DialogFragmentTransferBinding>() {

    companion object {

        /**
         * The arguments bundle is empty, so the dialog takes all of its state from the shared view
         * model.
         */
        fun create(): TransferDialogFragment {
            val args = Bundle()
            val fragment = TransferDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the pending fee request. onInputChanged cancels it before it launches a new one, so at
     * most one request waits at a time.
     */
    var loadFeeJob: Job? = null

    // Resolves the view model from the hosting MessageChatAct
    private val viewModel: MessageMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Starting from the owner that OwnerSupplier gives, the loop climbs from a view to its
        // fragment, then to parent fragments and then to the activity, and stops at the first
        // MessageChatAct. If none is found, the original owner stays. A non-chat activity gives
        // null and ends the walk. With LazyThreadSafetyMode.NONE, the first access must come from
        // a single thread.
        var owner = OwnerSupplier(this).invoke() as ViewModelStoreOwner
        var candidate: ViewModelStoreOwner? = owner
        while (candidate != null && !MessageChatAct::class.isInstance(candidate)) {
            candidate = when (candidate) {
                is View -> candidate.findFragment<Fragment>()
                is Fragment -> candidate.parentFragment ?: candidate.activity
                else -> null
            }
        }
        if (candidate != null) {
            owner = candidate
        }
        // These are the defaults for an owner that is neither a Fragment nor a ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }
        val kClass = MessageMainViewModel::class
        // A ViewModelHost builds its own provider and key. Other owners get a plain
        // NewInstanceFactory with empty extras.
        if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, kClass, owner.viewModelKey(provider, kClass)) as MessageMainViewModel
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty).get(kClass)
        }
    }

    private val profileRepository: ProfileRepository = RepositoryProvider.instance.profileRepository


    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // In portrait the window is full width, 450dp tall and centred. In landscape it fills the
        // screen and is anchored at the bottom.
        if (isPortrait()) {
            window?.run {
                setLayout(FrameLayout.LayoutParams.MATCH_PARENT, dpToPxInt(450))
                setGravity(Gravity.CENTER)
            }
        } else {
            window?.run {
                setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                setGravity(Gravity.BOTTOM)
            }
        }

        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initData() {
        super.initData()
        sendRequestInLifecycle(profileRepository.getUserCoinBalance(), true) {
            onEach {
                it?.let {
                    // Uses US grouping no matter the device locale, so 1234567 shows as
                    // "1,234,567".
                    binding.tvCoin.text = NumberFormat.getNumberInstance(Locale.US).apply {
                        isGroupingUsed = true
                    }.format(it.coinBalance)
                }
            }
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivBack.setOnClick { onBackClicked() }
        binding.ivQa.setOnClick { onRuleClicked() }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The typeface is bold while there is text and normal when the field is empty, so
                // the hint shows in normal weight.
                if (s.isNullOrEmpty()) {
                    binding.etInput.setTypeface(null, Typeface.NORMAL)
                } else {
                    binding.etInput.setTypeface(null, Typeface.BOLD)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ivConfirm.setOnClick { onConfirmClicked() }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.etInput.hint = getString(R.string.str_chat_transfer_input_tip, viewModel.minAmount?.formatCount())
        // This second watcher runs alongside the typeface watcher from onSetupViews, and both fire
        // on every edit.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 获取用户输入的数字
                onInputChanged(binding.etInput.text.toString())
            }
        })
        // The rule text and the recipient come from values the view model already holds, and no
        // request is made here.
        binding.tvRule.text = getString(R.string.str_chat_transfer_rule, viewModel.feeDesc)
        viewModel.userInfo?.let {
            binding.ivAvatar.loadAvatar(it.avatar)
            binding.tvName.text = it.nickname
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun onBackClicked() {
        // While the rule view is showing, back returns to the transfer view instead of closing the
        // dialog.
        if (binding.gTransfer.visibility == View.VISIBLE) {
            dismiss()
        } else {
            binding.gTransfer.visibility = View.VISIBLE
            binding.tvRule.visibility = View.GONE
            // svRule is nullable, so some layout variants have no such view and the safe call
            // skips it.
            binding.svRule?.visibility = View.GONE
        }
    }

    private fun onInputChanged(input: String) {
        // 取消上一次请求
        loadFeeJob?.cancel()
        // Clearing the field resets the fee text with an empty argument and sends no request.
        if (input.isEmpty()) {
            binding.tvFee.text = getString(R.string.str_chat_transfer_fee, "")
            return
        }
        // This is a debounce. If "1", "12" and "123" are typed within 1.5 s, only "123" reaches
        // the server. lifecycleScope cancels the job if the fragment is destroyed.
        loadFeeJob = lifecycleScope.launch {
            delay(1500)
            // 请求服务器
            viewModel.requestTransferOrderFee(input) { showFee(it) }
        }
    }

    private fun onRuleClicked() {
        binding.gTransfer.visibility = View.GONE
        binding.tvRule.visibility = View.VISIBLE
        binding.svRule?.visibility = View.VISIBLE
    }

    private fun onConfirmClicked() {
        val amount = binding.etInput.text.toString()
        try {
            // A null minAmount counts as 0. For example, with a minimum of 100, "50" shows the tip
            // toast. Empty, non-numeric or overflowing input makes toLong throw, and the catch
            // returns without any message.
            if (amount.toLong() < (viewModel.minAmount ?: 0L)) {
                showToast(getString(R.string.str_chat_transfer_input_tip, viewModel.minAmount?.formatCount()))
                return
            }
        } catch (e: Exception) {
            return
        }
        // 转账
        TransferConfirmDialog.create(amount).apply {
            // Whenever the confirm dialog calls dismissCallback, this dialog closes as well.
            dismissCallback = { onTransferSuccess() }
        }.showDialogFragment()
    }

    private fun onTransferSuccess() {
        dismiss()
    }

    /**
     * The fee callback may pass null, and that value goes straight into the format string.
     */
    private fun showFee(fee: String?) {
        binding.tvFee.text = getString(R.string.str_chat_transfer_fee, fee)
    }

}
