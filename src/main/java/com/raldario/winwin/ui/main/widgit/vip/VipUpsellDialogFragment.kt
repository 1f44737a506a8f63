/*
 * Shows a fixed-size, top-anchored VIP upsell dialog built from a parcelable info bean passed in
 * its arguments, and lets the user buy, close, or open the VIP web page. A pay tap starts a
 * purchase by goods id. When the pay manager later emits a product id matching the bean's, the
 * dialog swaps its buttons for a loading animation and asks the shared activity view model to
 * fetch pay states. A refresh event from the view model pushes a paid state into the states flow
 * and marks the user as VIP, and any value collected from that states flow dismisses the dialog.
 */
package com.raldario.winwin.ui.main.widgit.vip

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.VipUpsellDialogFragmentBinding
import com.raldario.winwin.model.profile.ProfileVipUpsellInfoBean
import com.raldario.winwin.model.profile.ProfileVipUpsellStatesBean
import com.raldario.winwin.model.profile.UserVipBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.main.MainViewModel
import com.raldario.winwin.ui.pay.GooglePayManager
import app.base.dialog.BaseBindingDialogFragment
import kotlinx.coroutines.launch

class VipUpsellDialogFragment : BaseBindingDialogFragment<VipUpsellDialogFragmentBinding>() {

    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * Read from the arguments on each access. It is null when the fragment was built without
     * newInstance, and then the pay tap and the price binding do nothing.
     */
    private val vipInfo
        get() = arguments?.getParcelable<ProfileVipUpsellInfoBean>(VIP_UPSELL_INFO_BEAN)

    companion object {
        fun newInstance(vipUpsellInfoBean: ProfileVipUpsellInfoBean): VipUpsellDialogFragment {
            val args = Bundle()
            args.putParcelable(VIP_UPSELL_INFO_BEAN, vipUpsellInfoBean)
            val fragment = VipUpsellDialogFragment()
            fragment.arguments = args
            return fragment
        }

        private const val VIP_UPSELL_INFO_BEAN = "vipUpsellInfoBean"
    }


    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.apply {
            val width = 520.dpToPxInt()
            val height = 344.dpToPxInt()
            setLayout(width, height)
            setGravity(Gravity.TOP)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.llPay.setOnClick {
            vipInfo?.let { GooglePayManager.purchaseGood(requireActivity(), it.goodsId) }
        }
        binding.ivClose.setOnClick {
            dismissAllowingStateLoss()
        }
        binding.ivTip.setOnClick {
            WebNavigator.openWebPage("/vip")
            dismissAllowingStateLoss()
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        lifecycleScope.launch {
            GooglePayManager.productIdFlow.collect{
                val productId = it
                // Product ids from other purchases are ignored, so only this dialog's product
                // triggers the loading state and the state fetch.
                if (vipInfo?.productId == productId) {
                    showLoading()
                    viewModel.fetchVipUpsellPayStates()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.refreshEvents.collect {
                // Emitting into the states flow also reaches the collector below, which closes the
                // dialog.
                viewModel.vipUpsellStatesFlow.emit(ProfileVipUpsellStatesBean(true, 1))
                ProfileServiceProvider.setVip(UserVipBean(1))
            }
        }
        lifecycleScope.launch {
            viewModel.vipUpsellStatesFlow.collect {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // With outside taps disabled, only the close and tip icons dismiss the dialog before a
        // payment result.
        setCancelOnOutsideTouch(false)
    }

    override fun isDimBehind(): Boolean {
        return true
    }

    fun showLoading(){
        // Hiding close and tip while loading leaves no control to dismiss the dialog until the
        // states flow emits.
        binding.llPay.visibility = android.view.View.GONE
        binding.ivClose.visibility = android.view.View.GONE
        binding.ivTip.visibility = android.view.View.GONE
        binding.ivLoading.visibility = android.view.View.VISIBLE
        val loadingView = binding.ivLoading
        SingletonImageLoader.get(loadingView.context).enqueue(
            ImageRequest.Builder(loadingView.context)
                .data(R.drawable.base_loading)
                .target(loadingView)
                .build()
        )
    }

    override fun initData() {
        super.initData()
        vipInfo?.let {
            // Price and currency are joined without a separator, so 9.99 and USD give "9.99USD".
            binding.tvPrice.text = "${it.price}${it.currency}"
            binding.tvDiscountPrice.text = "${it.discountPrice}${it.currency}".toSpanText(
                Color.parseColor("#0C4308"),
                2f.dpToPx()
            )
        }
    }


}
