/*
 * Shows the PK rule page by placing a web view child fragment that loads the "/portrait/pkRule"
 * path into R.id.fc_webView. initView wires the back arrow and initData adds the page. A back tap
 * first steps back through the page's own history and only then leaves this screen.
 */
package com.raldario.winwin.ui.room.pk.fragment

import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.click
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkCountDescriptionFragmentBinding
import com.raldario.winwin.ui.web.WebViewFragment

/**
 * 进入PK比赛规则说明界面
 *
 */
class LiveRoomPkRuleFragment : BaseFragment<LiveRoomPkCountDescriptionFragmentBinding>() {
    companion object {
        fun newInstance(): LiveRoomPkRuleFragment {
            return LiveRoomPkRuleFragment()
        }
    }

    /**
     * Lazy, so the same instance is added in initData and later asked to go back.
     */
    val ruleFragment by lazy { WebViewFragment.newInstance("/portrait/pkRule") }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            // A clickable root takes touches itself, so they do not reach views lying beneath this
            // page.
            root.isClickable = true
            ivBack.click {
                popBackIfNoWebHistory()
            }
        }
    }

    override fun initData() {
        super.initData()
        // 1. 添加网页WebView
        addRuleWebView()
    }

    private fun addRuleWebView() {
        FragmentUtils.replace(childFragmentManager, ruleFragment, R.id.fc_webView)
    }

    fun popBackIfNoWebHistory() {
        // When the web page cannot go back, this fragment is popped from its parent manager.
        if (!ruleFragment.goBackIfPossible()) {
            parentFragmentManager.popBackStack()
        }
    }
}
