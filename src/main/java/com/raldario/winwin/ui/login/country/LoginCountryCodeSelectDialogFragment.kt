/*
 * Shows a bottom-anchored dialog listing country dialing codes and lets the user pick one. It
 * shares the activity's LoginViewModel: initData asks the view model to load the codes,
 * initObserve feeds each emitted list into the adapter, and a row click writes the chosen code
 * back before closing. The adapter marks the row whose code matches the current selection.
 */
package com.raldario.winwin.ui.login.country

import click.setOnThrottledItemClick as setOnItemClickThrottled
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.adapter.BindingQuickAdapter
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.LoginCountryCodeItemBinding
import com.raldario.winwin.databinding.LoginCountryCodeSelectDialogFragmentBinding
import com.raldario.winwin.model.login.LoginCountryCodeListBean
import com.raldario.winwin.ui.login.LoginViewModel
import kotlinx.coroutines.launch

class LoginCountryCodeSelectDialogFragment :
    BaseBindingDialogFragment<LoginCountryCodeSelectDialogFragmentBinding>() {

    /**
     * Scoped to the activity, so a code chosen here can be read by other screens of the same
     * activity.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    val adapter by lazy { LoginCountryCodeAdapter() }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The 692 by 256 dp size is converted to pixels before it is applied.
        window?.setLayout(692.dpToPxInt(), 256.dpToPxInt())
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // Picking a row stores its country code in the shared view model and closes the dialog
        adapter.setOnItemClickThrottled { adapter, _, position ->
            val item = adapter.items[position] as LoginCountryCodeListBean
            viewModel.selectedCountryCode().value = item.countryCode
            // This variant of dismiss does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The collection is cancelled along with the fragment's lifecycleScope.
        lifecycleScope.launch {
            viewModel.countryCodeFlow().collect {
                // A null payload or a null list is skipped, so the list already shown stays in
                // place.
                it?.countryList?.let { countryList -> adapter.submitList(countryList) }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        binding.rvCountryCode.adapter = adapter
    }

    override fun initData() {
        viewModel.loadCountryCodes()
    }

    inner class LoginCountryCodeAdapter :
        BindingQuickAdapter<LoginCountryCodeListBean, LoginCountryCodeItemBinding>(
            LoginCountryCodeItemBinding::inflate
        ) {
        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<LoginCountryCodeItemBinding>,
            position: Int,
            item: LoginCountryCodeListBean?
        ) {
            holder.binding.apply {
                // The check mark is shown only on the row whose code equals the current selection.
                ivSelect.visibility =
                    if (viewModel.selectedCountryCode().value == item?.countryCode) View.VISIBLE else View.GONE
                // For example, a countryCode of 44 is shown as "+44".
                code.text = "+${item?.countryCode}"
                name.text = item?.countryName
            }
        }
    }
}
