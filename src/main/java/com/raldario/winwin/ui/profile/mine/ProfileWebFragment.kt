/*
 * Shows a web page in a profile screen and keeps touch scrolling inside it working when it sits in
 * a NestedScrollView. newInstance puts the URL into the arguments under "extra_url". After the
 * view is created, a posted task finds the WebView and walks up its parents to the nearest
 * NestedScrollView. It then sets a touch listener that stops that scroll view from intercepting
 * while a gesture is on the WebView.
 */
package com.raldario.winwin.ui.profile.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import com.raldario.winwin.R
import com.raldario.winwin.ui.web.WebViewFragment

class ProfileWebFragment : WebViewFragment() {

  companion object {
    fun newInstance(url: String): ProfileWebFragment {
      val fragment = ProfileWebFragment()
      val args = Bundle()
      args.putString("extra_url", url)
      fragment.arguments = args
      return fragment
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // 用 post {} 延迟
    view.post {
      setupWebView(view)
    }
  }

  private fun setupWebView(view: View) {
    // If the layout has no view with this id, no touch handling is installed.
    val webView = view.findViewById<WebView>(R.id.webView) ?: return
    bindScrollTouch(webView)
  }

  /**
   * Checks each ancestor in turn up to the root and returns the nearest NestedScrollView, or null
   * if there is none.
   */
  private fun findNestedScrollView(view: View): NestedScrollView? {
    var parent = view.parent
    while (parent != null) {
      if (parent is NestedScrollView) return parent
      parent = parent.parent
    }
    return null
  }

  // 触摸 WebView 时禁止外层 NestedScrollView 拦截事件
  @SuppressLint("ClickableViewAccessibility")
  private fun bindScrollTouch(webView: WebView) {
    val scrollView = findNestedScrollView(webView) ?: return
    webView.setOnTouchListener { view, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN,
        MotionEvent.ACTION_MOVE -> scrollView.requestDisallowInterceptTouchEvent(true)
        // Interception is allowed again on release or cancel, so later gestures outside the
        // WebView still scroll the outer view.
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> scrollView.requestDisallowInterceptTouchEvent(false)
      }
      // Returning false leaves the event unconsumed, so the WebView still handles its own
      // scrolling and clicks.
      false
    }
  }
}
