/*
 * Shows a small 100dp square loading indicator with no dim behind it, which a touch outside cannot
 * dismiss. initData asks Coil's singleton image loader to load the loading drawable into the image
 * view. onDestroyView disposes that request before the view is torn down.
 */
package app.common.dialog

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import coil3.util.CoilUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LoadingDialogFragmentBinding
import app.base.dialog.BaseBindingDialogFragment

class LoadingDialog : BaseBindingDialogFragment<LoadingDialogFragmentBinding>() {

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setLayout(dpToPxInt(100), dpToPxInt(100))
    }

    override fun onRestoreViewState(bundle: Bundle?) {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
        setCancelOnOutsideTouch(false)
    }

    override fun initData() {
        val ivLoading = binding.ivLoading
        // Load the loading animation into the image view
        val imageLoader = SingletonImageLoader.get(ivLoading.context)
        val builder = ImageRequest.Builder(ivLoading.context)
            .data(R.drawable.base_loading)
            .target(ivLoading)
        // Asks Coil for software bitmaps instead of hardware ones for this drawable.
        builder.allowHardware(false)
        imageLoader.enqueue(builder.build())
    }

    override fun onDestroyView() {
        // Disposed before super so the binding and image view are still reachable when the request
        // is cancelled.
        CoilUtils.dispose(binding.ivLoading)
        super.onDestroyView()
    }

}
