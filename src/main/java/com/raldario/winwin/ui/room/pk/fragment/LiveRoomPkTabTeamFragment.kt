/*
 * Shows the team PK invitation tab: a row of text tabs for the 1 v 2, 2 v 2 and 3 v 3 modes, an
 * invitation view for team slots, and an embedded invitation list fragment whose invite clicks
 * come back through sendInvite. It shares LiveRoomPkViewModel with the hosting LiveRoomFragment,
 * found by walking up the fragment chain. It collects two of the model's flows:
 * teamInviteLocalState drives the selected tab, the tab styling and the exit button, while
 * teamInviteFlow and the optional pkTeamVo argument fill the invitation view. Requests are built
 * here but only sent by whoever sets listener; while it is null, invites and exits do nothing.
 */
package com.raldario.winwin.ui.room.pk.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toColorSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkTabTeamFragmentBinding
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.team.PkTeamInviteLocal
import com.raldario.winwin.model.room.pk.team.PkTeamInviteReq
import com.raldario.winwin.model.room.pk.team.PkTeamVo
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import ui.tablayout.configureTabLayout
import kotlin.LazyThreadSafetyMode

class LiveRoomPkTabTeamFragment : BaseFragment<LiveRoomPkTabTeamFragmentBinding>() {

    /**
     * Callbacks to the host; the function given to onInvite is the success callback from the
     * invitation list, passed through unchanged.
     */
    interface OnInviteActionListener {
        fun onInvite(
            pkTeamInviteReq: PkTeamInviteReq,
            bean: PkInvitationUserBean,
            function: () -> Unit
        )

        fun onExitTeam(teamInviteLocal: PkTeamInviteLocal)
    }

    /**
     * Built on first access; LazyThreadSafetyMode.NONE does no locking, so the first access must
     * come from a single thread.
     */
    private val viewModel: LiveRoomPkViewModel by lazy(LazyThreadSafetyMode.NONE) { createViewModel() }

    private val tabItems by lazy { defaultTabItems() }

    var listener: OnInviteActionListener? = null

    /**
     * Null when newInstance was given a null PkTeamVo, because the bundle then has no "pkTeamVo"
     * entry.
     */
    private val teamVo by lazy { readTeamVoArgument() }

    val selectedTeam: String
        get() = binding.mRoomPkTeamInvitationView.selectTeam

    /**
     * An index outside tabItems, such as -1 before any tab is selected, falls back to the first
     * item, V12PK.
     */
    fun getSelectedPkType(): PkTypeEnum = tabItems.getOrNull(binding.tabDsl.currentItemIndex)?.first ?: tabItems.first().first

    /**
     * sendInvite treats true as no free slot and stops with a toast.
     */
    fun isTeamFull(): Boolean = binding.mRoomPkTeamInvitationView.isSelectionValid()

    private fun createViewModel(): LiveRoomPkViewModel {
        val startOwner: ViewModelStoreOwner = this
        // Walk up the view/fragment hierarchy until the hosting LiveRoomFragment is found
        var current: Any? = startOwner
        // The walk starts at this fragment and moves to parentFragment, or to the activity at the
        // top. An activity is neither a View nor a Fragment, so the next step gives null and the
        // loop ends.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // With no LiveRoomFragment above, the model is scoped to this fragment and is not shared.
        val owner: ViewModelStoreOwner = (current as? LiveRoomFragment) ?: startOwner
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        when (owner) {
            is Fragment -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
        }
        val modelClass = LiveRoomPkViewModel::class
        // Other owners use NewInstanceFactory with empty extras, which can only build a model with
        // a no-argument constructor.
        val model = if (owner is ViewModelHost) {
            val provider = owner.createProvider(owner, factory, extras)
            owner.getViewModel(provider, modelClass, owner.viewModelKey(provider, modelClass))
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(modelClass)
        }
        return model as LiveRoomPkViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvExitTeam.text = ResourcesHelper.getString2(R.string.str_room_pk_initiate_tab_team_tip3)
            .toColorSpan(Color.parseColor("#8000B3"), dpToPx(2f))
        // Views are added in tabItems order, so tab index i stands for tabItems[i];
        // getSelectedPkType and applyInviteState rely on this.
        tabItems.forEach { item ->
            val textView = TextView(context)

            textView.apply {
                text = item.second
                gravity = Gravity.CENTER

                typeface = Typeface.create(
                    ResourcesCompat.getFont(context, com.raldario.base.R.font.asap_black),
                    Typeface.BOLD
                )

            }
            binding.tabDsl.addView(textView)
        }
        // An index outside tabItems passes null to selectChildIfNotNull.
        binding.tabDsl.observeIndexChange { previousItemIndex, currentItemIndex, fromClick, fromUser ->
            binding.mRoomPkTeamInvitationView.selectChildIfNotNull(tabItems.getOrNull(currentItemIndex)?.first)
        }
        binding.mRoomPkTeamInvitationView.resetAllChildViews()
        // commitAllowingStateLoss still commits after the state is saved, but the replacement can
        // then be lost when the state is restored.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                LiveRoomPkInvitationFragment.newInstance().apply {
                    invitationListener = object : LiveRoomPkInvitationFragment.InvitationListener {
                        override fun onInvite(
                            userBean: PkInvitationUserBean,
                            success: () -> Unit
                        ) {
                            sendInvite(userBean, success)
                        }

                    }
                },
                "LiveRoomPkCountDescFragment"
            )
            .commitAllowingStateLoss()
        // Collectors run in launch order; a value from teamInviteFlow that arrives after the
        // teamVo data replaces it in the invitation view.
        launchInLifecycle {
            viewModel.teamInviteLocalState.collect {
                applyInviteState(it)
            }
        }
        teamVo?.let {
            binding.mRoomPkTeamInvitationView.setData(it.toPkInviteImMessage())
        }
        launchInLifecycle {
            viewModel.teamInviteFlow.collect {
                binding.mRoomPkTeamInvitationView.setData(it)
            }
        }
    }

    fun sendInvite(
        it: PkInvitationUserBean,
        function: () -> Unit
    ) {
        // The team is read before the full check, so the request carries the selection made at the
        // moment of the click.
        val selectTeam = selectedTeam
        if (isTeamFull()) {
            showToast(ResourcesHelper.getString2(R.string.str_room_pk_team_tip10))
            return
        }
        val teamInviteLocal = viewModel.teamInviteLocal
        // A locked tab means a team already exists, so its type and record id are reused;
        // otherwise a new request takes its type from the selected tab and has no record id.
        if (teamInviteLocal.isDisableTab) {
            listener?.onInvite(
                PkTeamInviteReq(
                    teamInviteLocal.pkTeamType,
                    teamInviteLocal.pkTeamRecordId,
                    selectTeam,
                    it.userId
                ),
                it,
                function
            )
        } else {
            listener?.onInvite(
                PkTeamInviteReq(
                    getSelectedPkType().toPkTeamType(),
                    null,
                    selectTeam,
                    it.userId
                ),
                it,
                function
            )
        }
    }

    private fun setTabIndex(index: Int) {
        binding.tabDsl.setCurrentItem(index, true, true)
    }

    private fun applyEnabledTabStyle() {
        binding.tabDsl.setBackgroundResource(R.drawable.live_room_pk_team_model_type_bg_shape)
        binding.tabDsl.configureTabLayout(
            enabled = true,  // 是否启用
            strokeColor = Color.parseColor("#80FFFFFF")
        )
    }

    private fun applyDisabledTabStyle() {
        binding.tabDsl.setBackgroundResource(R.drawable.live_room_pk_team_model_type_bg_disable_shape)
        binding.tabDsl.configureTabLayout(
            enabled = false,  // 是否启用
            strokeColor = Color.parseColor("#80FFFFFF")
        )
    }

    private fun applyInviteState(state: PkTeamInviteLocal) {
        // 1. 更新Tab选择
        val selectedTabIndex = tabItems.indexOfFirst { it.first == state.pkTypeEnum }
        // For example, a state whose pkTypeEnum is V33PK selects index 2; a type not in tabItems
        // falls back to index 1, the "2 v 2" tab.
        if (selectedTabIndex != -1) {
            setTabIndex(selectedTabIndex)
        } else {
            setTabIndex(1)
        }

        // 2. 更新退出按钮可见性
        if (state.isDisableTab) {
            applyDisabledTabStyle()
            binding.tvExitTeam.visibility = View.VISIBLE
            // The click listener is set again on each state, so an exit always reports the latest
            // state.
            binding.tvExitTeam.setOnClick {
                listener?.onExitTeam(state)
            }
        } else {
            applyEnabledTabStyle()
            binding.tvExitTeam.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A null pkTeamVo still attaches an empty bundle.
         */
        fun newInstance(pkTeamVo: PkTeamVo?) = LiveRoomPkTabTeamFragment().apply {
            arguments = Bundle().apply {
                pkTeamVo?.let { putParcelable("pkTeamVo", it) }
            }
        }

        private fun LiveRoomPkTabTeamFragment.readTeamVoArgument(): PkTeamVo? = arguments?.getParcelable("pkTeamVo")

        /**
         * The list order fixes the tab indices used throughout the fragment.
         */
        private fun defaultTabItems(): List<Pair<PkTypeEnum, String>> = mutableListOf(
            Pair(PkTypeEnum.V12PK, "1 v 2"),
            Pair(PkTypeEnum.V22PK, "2 v 2"),
            Pair(PkTypeEnum.V33PK, "3 v 3")
        )
    }
}
