/*
 * A WebView that refreshes the app locale when it is created. Every call to getResources reapplies
 * AutoSizeHelper to the resources before returning them, so the page uses the app's language and
 * screen adaptation.
 */
package com.raldario.winwin.ui.web

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.webkit.WebView
import com.raldario.base.AutoSizeHelper
import com.raldario.base.helper.LocaleHelper

open class AdaptationWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

   init {
       LocaleHelper.refreshLocale(context)
   }
    override fun getResources(): Resources? {
        AutoSizeHelper.applyResources(super.getResources(), this, "getResources")
        return super.getResources()
    }
}
