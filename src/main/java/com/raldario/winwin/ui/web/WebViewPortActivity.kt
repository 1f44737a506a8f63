package com.raldario.winwin.ui.web

/**
 * The portrait twin of [WebViewActivity] that WebNavigator opens for display mode 1; it adds
 * nothing but its orientation.
 */
class WebViewPortActivity : WebViewActivity()
