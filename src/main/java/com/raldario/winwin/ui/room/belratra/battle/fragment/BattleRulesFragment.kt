/*
 * Shows the team battle rules page: when the view is initialised it embeds a WebViewFragment for
 * the "/teamBattle/rule" path into the fc_webView container, and the back icon pops the parent
 * fragment manager's back stack.
 */
package com.raldario.winwin.ui.room.belratra.battle.fragment

import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleRulesFragmentBinding
import com.raldario.winwin.ui.web.WebViewFragment

class BattleRulesFragment : BaseFragment<LiveRoomHiChatBattleRulesFragmentBinding>() {

    override fun onViewsReady() {
        super.onViewsReady()
        // 返回上一页
        binding.ivBack.setOnClick { parentFragmentManager.popBackStack() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadRuleWebPage()
    }

    /**
     * 加载web页面
     */
    fun loadRuleWebPage() {
        val loadWin = WebViewFragment.newInstance("/teamBattle/rule")
        // The child fragment manager ties the embedded page to this fragment's lifecycle, and
        // replace swaps out whatever already sits in the container.
        FragmentUtils.replace(childFragmentManager, loadWin, R.id.fc_webView)
    }
}
