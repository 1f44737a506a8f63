package com.raldario.winwin.ui.web

/**
 * What the page's "android" bridge and the web container report to their host. Every member has
 * a default, so a host overrides only what it handles.
 */
interface JsBridgeListener {
    fun onMessage(data: String?) {}

    fun onReady() {}

    fun onClosed() {}

    /** The page finished loading; by default that is also the end of its loading. */
    fun onPageReady() = onLoadFinished()

    fun onLoadFinished() {}

    fun onRefresh() {}

    fun onClose() {}

    fun startGooglePay(id: String) {}

    /** The page asked to close ("closeWebView" or "callback"). */
    fun onCloseWebView() = onClose()

    /** The page picked a product to buy ("payAnd"). */
    fun onPayAndSelected(productId: String) = startGooglePay(productId)
}
