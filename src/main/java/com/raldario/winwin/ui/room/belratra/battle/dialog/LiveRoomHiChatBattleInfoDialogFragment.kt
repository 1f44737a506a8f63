/*
 * Runs a full-screen, bottom-anchored battle panel. It shows two tabbed user lists in a
 * ViewPager2, a battle count, the room owner's seat, and buttons that open rules, record or
 * settings screens in a child container. It uses three view models: one scoped to the activity,
 * one scoped to this dialog, and one borrowed from the enclosing LiveRoomFragment. The refresh
 * button sends the index of the visible tab through that shared view model's flow. The base
 * class's setup callbacks wire the clicks, build the pager and load the counts and owner data.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.DslTabLayout
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleInfoDialogFragmentBinding
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.battle.fragment.BattleRulesFragment
import com.raldario.winwin.ui.room.belratra.battle.fragment.LiveRoomHiChatBattleRecordFragment
import com.raldario.winwin.ui.room.belratra.battle.fragment.LiveRoomHiChatBattleSettingsFragment
import com.raldario.winwin.ui.room.belratra.battle.fragment.LiveRoomHiChatBattleUserFragment
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import app.ui.dialogs.loadImage
import room.battle.BattleDialogManager
import pager.TabPagerBinder
import kotlinx.coroutines.launch

class LiveRoomHiChatBattleInfoDialogFragment : BaseBindingDialogFragment<LiveRoomHiChatBattleInfoDialogFragmentBinding>() {
    private val manViewModel by activityViewModels<LiveRoomManViewModel>()
    private val viewModel by viewModels<LiveRoomHiChatBattleViewModel>()
    /**
     * Finds the view model owned by the nearest LiveRoomFragment ancestor. For example, if this
     * dialog is a child of X and X is a child of LiveRoomFragment, the walk goes this, X,
     * LiveRoomFragment and stops there. If no ancestor matches, the walk reaches the activity,
     * which is neither a View nor a Fragment, so current becomes null and the owner falls back to
     * this dialog. NONE locking means the first access must happen on one thread.
     */
    private val belraTraViewModel: LiveRoomBelraTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val startOwner: ViewModelStoreOwner = this
        // Walk up the hierarchy to the enclosing LiveRoomFragment, falling back to this fragment
        var current: ViewModelStoreOwner? = startOwner
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        val owner = current ?: startOwner
        // These are the defaults; they are replaced by the owner's default factory and extras when
        // the owner is a Fragment or a ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }
        // A ViewModelHost owner builds and keys the instance through its own API with the factory
        // and extras chosen above.
        val model = if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(
                provider,
                LiveRoomBelraTraViewModel::class,
                owner.viewModelKey(provider, LiveRoomBelraTraViewModel::class)
            )
        } else {
            // Without ViewModelHost, the instance comes from NewInstanceFactory with empty extras,
            // so the class must be constructible with no arguments here.
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(LiveRoomBelraTraViewModel::class)
        }
        model as LiveRoomBelraTraViewModel
    }


    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // With a match-parent window, the root view covers the whole screen, which is what lets
        // the root click below act as a tap-outside dismiss.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.root.setOnClickListener {
            // Allowing state loss keeps a tap that arrives after state is saved from throwing.
            this.dismissAllowingStateLoss()
        }
        binding.tvBattleCount.setOnClick {
            showRecordFragment()
        }
        binding.ivBattleRules.setOnClick {
            showRulesFragment()
        }
        binding.ivSettings.setOnClick {
            showSettingsFragment()
        }
        binding.ivRefresh.setOnClick {
            // Each tap adds one full turn to the current rotation, so repeated taps keep spinning
            // the icon.
            binding.ivRefresh.animate().rotationBy(360F)
                .setDuration(600)
                .start()
            lifecycleScope.launch {
                // Sends the current page index, 0 for the first tab and 1 for the second. It is
                // launched in lifecycleScope, so the emit is cancelled if this dialog is destroyed
                // first.
                belraTraViewModel.integerFlow.emit(binding.vp.currentItem)
            }
        }
        binding.tvRandom.setOnClick {
            // Without a parent fragment, nothing is shown.
            parentFragment?.childFragmentManager?.let {
                BattleDialogManager().showMatching(false, it)
            }
        }
    }


    /**
     * Replaces whatever is in fragment_container_root and pushes the change onto the back stack
     * under the tag, so Back returns to the previous content.
     */
    fun showRulesFragment() {
        val fragment = BattleRulesFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_root,
                fragment,
                "LiveRoomHiChatBattleRulesFragment"
            ).addToBackStack("LiveRoomHiChatBattleRulesFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Works the same way as showRulesFragment, with the record screen.
     */
    fun showRecordFragment() {
        val fragment = LiveRoomHiChatBattleRecordFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_root,
                fragment,
                "LiveRoomHiChatBattleRecordFragment"
            ).addToBackStack("LiveRoomHiChatBattleRecordFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Works the same way as showRulesFragment, with the settings screen.
     */
    fun showSettingsFragment() {
        val fragment = LiveRoomHiChatBattleSettingsFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_root,
                fragment,
                "LiveRoomHiChatBattleSettingsFragment"
            ).addToBackStack("LiveRoomHiChatBattleSettingsFragment")
            .commitAllowingStateLoss()
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // Each entry pairs a tab title with the page fragment shown at the same index.
        val fragments = mutableListOf<Pair<String, Fragment>>().apply {
            add(
                ResourcesHelper.getString2(R.string.str_room_pk_initiate_tab_friend) to LiveRoomHiChatBattleUserFragment.newInstance(
                    1,
                    0
                )
            )
            add(
                ResourcesHelper.getString2(R.string.str_room_pk_initiate_tab_recommend) to LiveRoomHiChatBattleUserFragment.newInstance(
                    2,
                    1
                )
            )
        }
        // With a limit equal to the page count (2), both pages stay created while the user
        // switches tabs.
        binding.vp.offscreenPageLimit = fragments.size
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size

            // Returns the instance built above for that position instead of creating a new one.
            override fun createFragment(position: Int) = fragments[position].second
        }
        // The binder links the pager and the tab layout, and the tab views are added after it.
        TabPagerBinder.bind(binding.vp, binding.dslTab)
        fragments.forEachIndexed { index, pair ->
            binding.dslTab.addView(TextView(context).apply {
                text = pair.first
                gravity = Gravity.CENTER
                minWidth = dpToPxInt(74)
                setBackgroundResource(R.drawable.live_room_pk_tab_bg)
                setPadding(dpToPxInt(8), 0, dpToPxInt(8), 0)
            }, DslTabLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Only the first tab has no leading margin; each later tab is spaced 10dp from the
                // previous one.
                marginStart = if (index == 0) 0 else dpToPxInt(10)
            })
        }
    }

    override fun initData() {
        super.initData()
        // Clears the room panel through the activity-scoped view model before this panel's data
        // loads.
        manViewModel.sendEvent(RoomPanelEvent.Clear)
        belraTraViewModel.refreshBattleConfig()
        viewModel.getBattleCount {
            // The callback writes the returned team-fight count into the count label.
            binding.tvBattleCount.setText(it.teamFightCount)
        }
        // If the room view model or its owner info is missing, owner seat 1 keeps its default
        // image and name.
        val ownerInfo = belraTraViewModel.liveRoomViewModel?.ownerInfo ?: return
        binding.ivSeat1.loadImage(ownerInfo.avatar)
        binding.tvSeatName1.setText(ownerInfo.nickname)
    }
}
