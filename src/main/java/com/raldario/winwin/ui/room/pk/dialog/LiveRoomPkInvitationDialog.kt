/*
 * Shows a bottom-sheet dialog where the host starts a PK by inviting a single user or a team. Two
 * pager tabs do the picking, and their fragments pass each invitation on to the host's Listener.
 * The record, rule and settings screens are pushed over the tabs into fragment_container_root,
 * each with a back-stack entry. Team-invite state from a LiveRoomPkViewModel, shared with the
 * nearest LiveRoomFragment when one is found, chooses the active tab and can lock the tabs along
 * with the record and settings buttons. The dialog's own view model supplies the PK count and
 * config, and PkEventBus drives the settings red dot.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.dialog.BaseBindingDialogFragment
import app.pk.PkEventBus
import pager.TabPagerBinder
import com.angcyo.tablayout.DslTabLayout
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkInvitationDialogBinding
import com.raldario.winwin.model.room.pk.PKConfigBeans
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.team.PkTeamInviteLocal
import com.raldario.winwin.model.room.pk.team.PkTeamInviteReq
import com.raldario.winwin.model.room.pk.team.PkTeamVo
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.fragment.LiveRoomPkRecordV2Fragment
import com.raldario.winwin.ui.room.pk.fragment.LiveRoomPkRuleFragment
import com.raldario.winwin.ui.room.pk.fragment.LiveRoomPkSettingsFragment
import com.raldario.winwin.ui.room.pk.fragment.LiveRoomPkTabAllPeopleFragment
import com.raldario.winwin.ui.room.pk.fragment.LiveRoomPkTabTeamFragment
import com.raldario.winwin.ui.room.pk.vm.LiveRoomPkInvitationVM
import ui.tablayout.configureTabLayout

/**
 * PK 邀请弹窗
 */
class LiveRoomPkInvitationDialog : BaseBindingDialogFragment<LiveRoomPkInvitationDialogBinding>() {

    companion object Factory {
        /**
         * Stores the team VO only when it is non-null, so a dialog created with null hands null to
         * the team tab.
         */
        fun newInstance(vo: PkTeamVo?): LiveRoomPkInvitationDialog {
            val argument = Bundle()
            if (vo != null) {
                argument.putParcelable("pkTeamVo", vo)
            }
            val fragment = LiveRoomPkInvitationDialog()
            fragment.arguments = argument
            return fragment
        }
    }

    /**
     * The host sets these callbacks because the dialog relays invitations without acting on them.
     * While listener is null, every relay call does nothing.
     */
    interface Listener {
        /**
         * 发起个人邀请
         * @param userBean 被邀请的用户
         */
        fun onUserSelected(userBean: PkInvitationUserBean)

        /**
         * Fired when the team tab reports onExitTeam, carrying that tab's data.
         */
        fun onTeamSelected(local: PkTeamInviteLocal)

        /**
         * 发起组队邀请
         */
        fun onTeamInviteRequested(req: PkTeamInviteReq, userBean: PkInvitationUserBean, success: () -> Unit);
    }

    var listener: Listener? = null

    /**
     * Scoped to this dialog, so it is cleared when the dialog is destroyed.
     */
    val invitationVm: LiveRoomPkInvitationVM by viewModels()

    /**
     * 取最近的 LiveRoomFragment 作为 ViewModel 持有者，找不到时使用弹窗自身
     */
    private val pkViewModel: LiveRoomPkViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The search starts from the dialog itself, so the dialog is the fallback owner.
        val defaultOwner: ViewModelStoreOwner = this
        var found: ViewModelStoreOwner? = defaultOwner
        // Walks up the fragment tree. A fragment with no parent yields its activity, and an
        // activity is neither a View nor a Fragment, so the next step gives null and the loop
        // ends. For example, a dialog shown from a LiveRoomFragment's child manager stops at that
        // fragment, while one shown from the activity's manager ends with null.
        while (found != null && found !is LiveRoomFragment) {
            found = when (found) {
                is View -> found.findFragment<Fragment>()
                is Fragment -> found.parentFragment ?: found.activity
                else -> null
            }
        }
        // Given the walk above, the owner is either a LiveRoomFragment ancestor or this dialog.
        val owner = found ?: defaultOwner
        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        // Takes the default factory and creation extras from whichever owner type matched, and
        // uses a plain NewInstanceFactory with empty extras otherwise.
        when (owner) {
            is Fragment -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
            else -> {
                factory = ViewModelProvider.NewInstanceFactory()
                extras = CreationExtras.Empty
            }
        }
        val kClass = LiveRoomPkViewModel::class
        (if (owner is ViewModelHost) {
            // The ViewModelHost owner builds the provider and key itself, so the instance comes
            // from that owner's own lookup.
            val provider = owner.createProvider(owner, factory, extras)
            owner.obtainViewModel(provider, kClass, owner.viewModelKey(provider, kClass))
        } else {
            // A non-host owner gets the instance by class from its ViewModelStore through a
            // NewInstanceFactory with empty extras.
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)[kClass]
        }) as LiveRoomPkViewModel
    }

    /**
     * Set by disableTab and cleared by enableTab. The record and settings buttons check it before
     * opening their screens.
     */
    private var tabDisabled = false

    /**
     * 页签数据
     */
    private val tabs by lazy {
        // Built on first access in onRestoreViewState, so each tab fragment gets its listener
        // before the pager sees it.
        createTabs()
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Spans the full width with a fixed height of 585 dp.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 585.dpToPxInt())
        val attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            windowAnimations = R.style.DialogBottomSlideAnim
        }
        // Assigns the changed attributes back so the window applies the new gravity and animation.
        window?.attributes = attributes
    }

    override fun onSetupViews() {
        super.onSetupViews()
        //PK 次数
        binding.vPkCount.setOnClick {
            showCountDesc()
        }
        //PK 记录
        binding.ivPkHistory.setOnClick {
            // While the tabs are locked by the team-invite state, this shows a toast instead of
            // opening the record screen.
            if (tabDisabled) {
                showToast(ResourcesHelper.getString(R.string.str_room_pk_team_tip8))
                return@setOnClick
            }
            // The back-stack entry lets Back return to the tabs. commitAllowingStateLoss avoids an
            // exception if state has already been saved.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container_root,
                    LiveRoomPkRecordV2Fragment.newInstance(),
                    "LiveRoomPkRecordFragment"
                )
                .addToBackStack("LiveRoomPkRecordFragment")
                .commitAllowingStateLoss()
        }
        //PK 设置
        binding.ivPkSettings.setOnClick {
            if (tabDisabled) {
                showToast(ResourcesHelper.getString(R.string.str_room_pk_team_tip8))
                return@setOnClick
            }
            // Notifies PkEventBus as soon as the button is tapped. The settings screen opens only
            // when getPkConfig calls back with a config.
            PkEventBus.updateSettingsNews()
            invitationVm.getPkConfig {
                showSettings(it)
            }
        }
    }

    override fun initData() {
        // Data setup here is only the PK count request.
        observePkCount()
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // With two tabs the limit is 2, which keeps both tab fragments attached.
        binding.vpPk.offscreenPageLimit = tabs.size
        binding.vpPk.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            // Returns the pre-built instance from tabs instead of a new one, so the listeners set
            // in createTabs stay in place.
            override fun createFragment(position: Int): Fragment = tabs[position].second
        }
        // Swiping is off, so pages change only through the tab layout bound on the next line.
        binding.vpPk.isUserInputEnabled = false
        TabPagerBinder.bind(binding.vpPk, binding.dslTabPk)

        //添加页签
        tabs.forEachIndexed { index, item ->
            binding.dslTabPk.addView(TextView(context).apply {
                text = item.first
                gravity = Gravity.CENTER
            }, DslTabLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The first tab gets a 14 dp start margin and each later tab gets 24 dp.
                marginStart = (if (index == 0) 14 else 24).dpToPxInt()
            })
        }

        //监听小红点
        launchInLifecycle {
            PkEventBus.settingsNewsFlow.collect {
                // The red dot follows each value the settings flow emits.
                binding.vPkSettingsNews.isVisible = it
            }
        }
        //监听PK 组队信息
        launchInLifecycle {
            // Every emission is reapplied, so the tab choice and lock always match the latest
            // team-invite state.
            pkViewModel.teamInviteLocalState.collect { data ->
                applyTeamInvite(data)
            }
        }
    }

    fun observePkCount() {
        invitationVm.getPkCount {
            // A null result is ignored, so the shown count keeps its previous value.
            it?.let {
                setPkCount(it.pkCount)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setPkCount(count: Int) {
        binding.tvPkCount.text = count.toString()
    }

    /**
     * List order sets the pager indexes: 0 is all people and 1 is team. applyTeamInvite depends on
     * this order.
     */
    private fun createTabs(): MutableList<Pair<String, Fragment>> {
        return mutableListOf<Pair<String, Fragment>>().apply {
            add(
                Pair(
                    getString(R.string.str_room_pk_initiate_tab_all_people),
                    LiveRoomPkTabAllPeopleFragment.newInstance().apply {
                        listener = object : LiveRoomPkTabAllPeopleFragment.InvitationListener {
                            override fun onUserInvited(userBean: PkInvitationUserBean) {
                                this@LiveRoomPkInvitationDialog.listener?.onUserSelected(userBean)
                            }

                            override fun onBackRequested() {
                                // The dialog closes only when showRandomPkInvitation invokes the
                                // callback.
                                pkViewModel.showRandomPkInvitation {
                                    this@LiveRoomPkInvitationDialog.dismissAllowingStateLoss()
                                }
                            }

                            override fun onRandomPkRequested() {
                                // A random-PK request opens the same rule screen as the count
                                // view.
                                showCountDesc()
                            }
                        }
                    })
            )
            add(
                Pair(
                    getString(R.string.str_room_pk_initiate_tab_team),
                    LiveRoomPkTabTeamFragment.newInstance(arguments?.getParcelable("pkTeamVo")).apply {
                        this.listener = object : LiveRoomPkTabTeamFragment.OnInviteActionListener {

                            override fun onInvite(
                                req: PkTeamInviteReq,
                                userBean: PkInvitationUserBean,
                                success: () -> Unit
                            ) {
                                // The success callback is passed through unchanged, so the host
                                // decides when to call it.
                                this@LiveRoomPkInvitationDialog.listener?.onTeamInviteRequested(
                                    req, userBean, success
                                )
                            }

                            override fun onExitTeam(data: PkTeamInviteLocal) {
                                this@LiveRoomPkInvitationDialog.listener?.onTeamSelected(data)
                            }
                        }
                    })
            )
        }
    }

    fun applyTeamInvite(data: PkTeamInviteLocal) {
        // A team PK selects index 1 and any other type selects 0. For example, an individual PK
        // lands on the all-people tab.
        selectTab(if (PkTypeEnum.PkTypeHelper.isTeamPk(data.pkTypeEnum)) 1 else 0)
        if (data.isDisableTab) {
            disableTab()
        } else {
            enableTab()
        }
    }

    fun selectTab(index: Int) {
        // Moves both the tab indicator and, through TabPagerBinder, the pager.
        binding.dslTabPk.setCurrentItem(index, true, true)
    }

    fun enableTab() {
        tabDisabled = false
        // Enabling restores the darker #666666 text and clears the flag that blocks the record and
        // settings buttons.
        binding.dslTabPk.configureTabLayout(true, Color.parseColor("#666666"))
    }

    /**
     * 禁用页签
     */
    fun disableTab() {
        tabDisabled = true
        // Disabling greys the tabs with the lighter #CCCCCC and sets the flag that blocks the
        // record and settings buttons.
        binding.dslTabPk.configureTabLayout(false, Color.parseColor("#CCCCCC"))
    }

    /**
     * 显示次数说明
     */
    private fun showCountDesc() {
        // The count description is shown by LiveRoomPkRuleFragment under the tag
        // LiveRoomPkCountDescFragment, replacing whatever is in the container.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_root,
                LiveRoomPkRuleFragment.newInstance(),
                "LiveRoomPkCountDescFragment"
            )
            .addToBackStack("LiveRoomPkCountDescFragment")
            .commitAllowingStateLoss()
    }

    /**
     * 显示设置
     */
    fun showSettings(config: PKConfigBeans) {
        // The fetched config goes to the settings screen. The back-stack entry makes Back return
        // to the previous content.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_root,
                LiveRoomPkSettingsFragment.newInstance(config),
                "LiveRoomPkSettingsFragment"
            )
            .addToBackStack("LiveRoomPkSettingsFragment")
            .commitAllowingStateLoss()
    }

}
