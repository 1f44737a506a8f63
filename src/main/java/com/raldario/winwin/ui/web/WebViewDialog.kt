/*
 * Shows a full-screen dialog that hosts a WebViewFragment for a URL passed through the arguments
 * bundle under extra_url. When the views are ready, it starts loading a placeholder drawable with
 * Coil and then swaps in the web fragment. The fragment's bridge listener hides that placeholder
 * when the page finishes and dismisses the dialog when the page asks to close.
 */
package com.raldario.winwin.ui.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.dialog.BaseBindingDialogFragment
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.WebViewDialogFragmentBinding

class WebViewDialog : BaseBindingDialogFragment<WebViewDialogFragmentBinding>() {

    companion object {
        fun show(
            url: String,
            manager: FragmentManager?,
            dialogKey: Boolean = true,
            tag: String = "WebViewDialogFragment"
        ) {
            // The URL goes into arguments rather than a field so the fragment system can restore
            // it together with the dialog.
            WebViewDialog().apply {
                arguments = Bundle().apply {
                    putString("extra_url", url)
                }
                showDialog(this, manager, dialogKey, tag)
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    lateinit var webViewFragment: WebViewFragment

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // 显示loading
        val ivLoading = binding.ivLoading
        SingletonImageLoader.get(ivLoading.context).enqueue(
            ImageRequest.Builder(ivLoading.context)
                .data(R.drawable.base_loading)
                .target(ivLoading)
                .build()
        )
        loadWebFragment()
    }

    private fun loadWebFragment() {
        val url = arguments?.getString("extra_url")
        // Without a URL, no fragment is added, webViewFragment stays unassigned and the loading
        // image stays visible.
        url?.let {
            webViewFragment = WebViewFragment.newInstance(url)
            webViewFragment.setListener(object : JsBridgeListener {
                override fun onClose() {
                    dismissAllowingStateLoss()
                }

                override fun onLoadFinished() {
                    super.onLoadFinished()
                    binding.ivLoading.visibility = View.GONE
                }
            })
            // replace puts the web fragment into the container and removes any fragment already
            // there; the commit runs asynchronously.
            childFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, webViewFragment)
                .commit()
        }
    }

}
