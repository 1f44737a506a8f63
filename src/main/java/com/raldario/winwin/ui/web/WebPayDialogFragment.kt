/*
 * A full-screen dialog that hosts a WebViewFragment showing the half-screen recharge page for the
 * current orientation. A loading image stays up until the page's JS bridge reports that it is
 * ready, and a close request from the bridge dismisses the dialog. When its view is destroyed, it
 * emits an empty string on the companion's shared flow so that collectors of getEventFlow learn
 * the dialog has gone.
 */
package com.raldario.winwin.ui.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import coil3.load
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.WebViewDialogFragmentBinding
import com.raldario.winwin.ui.room.RoomManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Web 支付对话框
 */
class WebPayDialogFragment : BaseBindingDialogFragment<WebViewDialogFragmentBinding>() {

    private lateinit var webViewFragment: WebViewFragment

    override fun isFullScreen() = true

    companion object {
        /**
         * Renames the JVM getter so that it does not clash with getEventFlow below.
         */
        @get:JvmName("eventFlowLazy")
        private val eventFlow by lazy { MutableSharedFlow<Any>() }

        fun showDialog(manager: FragmentManager? = null, cancelable: Boolean = true, tag: String = "WebPayDialogFragment") {
            showDialog(WebPayDialogFragment(), manager, cancelable, tag)
        }

        fun getEventFlow(): MutableSharedFlow<Any> {
            return eventFlow
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.ivLoading.load(R.drawable.base_loading)
        showWebFragment()
    }

    /**
     * 显示WebFragment
     */
    private fun showWebFragment() {
        // 获取当前是否是竖屏模式
        val isPortrait = isPortrait()
        // 根据屏幕模式加载Web充值页面
        var url = if (isPortrait) "/recharge/half/port" else "/recharge/half/land"
        // 获取当前房间ID
        RoomManager.currentRoomId?.let { url = "$url?roomId=${it}" }
        
        // Example: in portrait with current room 123 the url is "/recharge/half/port?roomId=123";
        // in landscape with no room it is just "/recharge/half/land".
        webViewFragment = WebViewFragment.newInstance(url)
        webViewFragment.setListener(object : JsBridgeListener {
            override fun onPageReady() {
                super.onPageReady()
                binding.ivLoading.visibility = View.GONE
            }

            override fun onClose() {
                dismissAllowingStateLoss()
            }
        })

        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, webViewFragment)
            .commit()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment's lifecycleScope is used rather than the view's, because the view lifecycle
        // has just ended.
        lifecycleScope.launch {
            getEventFlow().emit("")
        }
    }
}
