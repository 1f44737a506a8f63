/*
 * Shows a two-tab pager of invitation lists, one for friends and one for recommendations, and
 * forwards each tab's invite to one listener on this fragment. The lazy page list builds both
 * child fragments once and points their listeners at this fragment's invitationListener. The pager
 * adapter serves those same instances, one tab view is added per page, and the refresh icon writes
 * the current time into the view model's pkStateFlow.
 */
package com.raldario.winwin.ui.room.pk.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.angcyo.tablayout.DslTabLayout
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkInvitationFragmentBinding
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import com.raldario.winwin.ui.room.pk.vm.LivePkViewModel

class LiveRoomPkInvitationFragment : BaseFragment<LiveRoomPkInvitationFragmentBinding>() {

    companion object {
        fun newInstance(): LiveRoomPkInvitationFragment {
            val args = Bundle()
            val fragment = LiveRoomPkInvitationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by viewModels<LivePkViewModel>()

    /**
     * First read in initView. getString needs an attached context, so this list must not be read
     * earlier. The page order, friend then recommend, sets the tab order below.
     */
    private val pages: List<Pair<String, Fragment>> by lazy {
        mutableListOf(
            getString(R.string.str_room_pk_initiate_tab_friend) to LiveRoomPkFriendFragment.newInstance()
                .apply {
                    invitationListener = object : LiveRoomPkFriendFragment.InvitationListener {
                        override fun onInvite(userBean: PkInvitationUserBean, success: () -> Unit) {
                            // The outer listener is read on each call, so one assigned after the
                            // pages exist still gets invites; if none is set, the invite is
                            // dropped and success is never called.
                            this@LiveRoomPkInvitationFragment.invitationListener?.onInvite(userBean, success)
                        }
                    }
                },
            getString(R.string.str_room_pk_initiate_tab_recommend) to LiveRoomPkRecommendFragment.newInstance()
                .apply {
                    invitationListener = object : LiveRoomPkRecommendFragment.InvitationListener {
                        override fun onInvite(userBean: PkInvitationUserBean, success: () -> Unit) {
                            this@LiveRoomPkInvitationFragment.invitationListener?.onInvite(userBean, success)
                        }
                    }
                }
        )
    }

    private fun refreshPk() {
        // A fresh timestamp gives each tap a value distinct from the last one stored.
        viewModel.pkStateFlow.value = System.currentTimeMillis()
    }

    override fun initView(savedInstanceState: Bundle?) = binding.run {
        // Equal to the page count, so both pages stay alive once created.
        vpPk.offscreenPageLimit = pages.size
        vpPk.adapter = object : FragmentStateAdapter(this@LiveRoomPkInvitationFragment) {
            override fun createFragment(position: Int): Fragment {
                // Returns the instances held in pages, keeping the listeners attached above.
                return pages[position].second
            }

            override fun getItemCount(): Int {
                return pages.size
            }
        }
        // Link the pager with the tab layout
        TabPagerBinder.bind(vpPk, dslTabPk)
        pages.forEachIndexed { index, pair ->
            dslTabPk.addView(
                TextView(context).apply {
                    text = pair.first
                    gravity = Gravity.CENTER
                    minWidth = dpToPxInt(74)
                    setBackgroundResource(R.drawable.live_room_pk_tab_bg)
                    setPadding(dpToPxInt(8), 0, dpToPxInt(8), 0)
                },
                DslTabLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The first tab has no start margin; each later tab gets 10dp, spacing the
                    // tabs without a leading gap.
                    marginStart = if (index == 0) {
                        0
                    } else {
                        dpToPxInt(10)
                    }
                }
            )
        }
        binding.ivRefresh.setOnClick {
            refreshPk()
        }
    }

    var invitationListener: InvitationListener? = null

    interface InvitationListener {
        fun onInvite(userBean: PkInvitationUserBean, success: () -> Unit)
    }
}
