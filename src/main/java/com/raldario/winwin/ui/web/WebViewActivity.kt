/*
 * An activity that shows a WebViewFragment for the URL passed in the "extra_url" intent extra and
 * finishes when the page's JS bridge asks to close. The back key goes to the fragment first. Only
 * when the fragment returns false does the activity's default handling run. The up button always
 * finishes the activity.
 */
package com.raldario.winwin.ui.web

import android.os.Bundle
import android.view.KeyEvent
import com.raldario.base.BaseActivity
import com.raldario.winwin.databinding.WebActivityBinding

open class WebViewActivity : BaseActivity<WebActivityBinding>() {

    private lateinit var webViewFragment: WebViewFragment

    override fun initView(savedInstanceState: Bundle?) {
        loadFragment()
    }

    private fun loadFragment() {
        // Without the extra, no fragment is created and webViewFragment stays uninitialized, which
        // is why onKeyDown checks isInitialized.
        val url = intent.getStringExtra("extra_url") ?: return
        webViewFragment = WebViewFragment.newInstance(url)
        webViewFragment.setListener(object : JsBridgeListener {
            override fun onPageReady() {
                super.onPageReady()
            }

            override fun onClose() {
                finish()
            }
        })
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, webViewFragment).commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (::webViewFragment.isInitialized) {
                if (webViewFragment.onBackPressed()) {
                    // 已经处理
                    return true
                }
            }
        }

        // Reached for other keys, when there is no fragment, or when the fragment did not consume
        // back.
        return super.onKeyDown(keyCode, event)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
