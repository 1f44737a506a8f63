/*
 * Shows the room owner's cherish club in a dialog: its header, the viewer's level progress when
 * joined, and a fixed list of three tasks. initData requests the club info for the room owner and
 * fills the task list. initObserve collects the resulting state and switches the layout between
 * its joined and not-joined forms, also pushing the joined flag into the room view model. Each
 * refresh event reloads the info. Buttons open sub-dialogs, the rules page, the join call, or an
 * exit confirmation.
 */
package com.raldario.winwin.ui.room.cherish

import app.binding.adapter.BindingQuickAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import click.setOnThrottledItemClick as setOnItemClick
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.ViewModelProviderOwner
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.utils.showDialog
import com.raldario.base.view.span.text.GradientTextSpan
import com.raldario.base.view.span.text.gradientText
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomCherishJoinDialogFragmentBinding
import com.raldario.winwin.databinding.LiveRoomCherishTaskItemBinding
import com.raldario.winwin.model.room.cherish.BizSourceType
import com.raldario.winwin.model.room.cherish.CherishTaskItemBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.cherish.vm.RoomCherishViewModel
import com.raldario.base.utils.ResourcesHelper
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.launch
import tipdialog.showTipDialog
import kotlin.LazyThreadSafetyMode

class CherishInfoDialogFragment :
    BaseBindingDialogFragment<LiveRoomCherishJoinDialogFragmentBinding>() {

    /**
     * Scoped to this dialog, so the club state lives and dies with it; the activity-scoped room
     * view model below is what lets task clicks reach the room's panels after the dialog closes.
     */
    private val cherishViewModel: RoomCherishViewModel by viewModels()
    private val liveRoomManViewModel: LiveRoomManViewModel by activityViewModels()

    // Shares the view model of the enclosing LiveRoomFragment, falling back to this fragment
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Starts with this fragment's own store, so if no LiveRoomFragment ancestor exists the
        // dialog gets its own separate LiveRoomViewModel instead of the room's.
        var owner: ViewModelStoreOwner = this
        var current: Any? = owner
        // Climbs parent fragments, then the activity. The activity is neither a View nor a
        // Fragment, so reaching it without finding a LiveRoomFragment sets current to null and
        // ends the loop.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // Only a found LiveRoomFragment replaces the owner; a null result keeps this fragment as
        // owner.
        if (current != null) {
            owner = current as ViewModelStoreOwner
        }
        // Defaults for an owner that is neither a Fragment nor a ComponentActivity; otherwise the
        // owner's own default factory and creation extras are used.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }
        // Owners implementing ViewModelProviderOwner build the provider and the lookup key
        // themselves. Any other owner goes through a plain ViewModelProvider with
        // NewInstanceFactory, which needs a no-argument constructor.
        val model: ViewModel = if (owner is ViewModelProviderOwner) {
            val provider = owner.createProvider(owner, factory, extras)
            owner.getViewModel(
                provider,
                LiveRoomViewModel::class,
                owner.viewModelKey(provider, LiveRoomViewModel::class)
            )
        } else {
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                CreationExtras.Empty
            )[LiveRoomViewModel::class]
        }
        model as LiveRoomViewModel
    }

    /**
     * Portrait: full width, 484dp tall, pinned to the bottom with a bottom slide. Landscape: 375dp
     * wide, full height, pinned to the end edge with a side slide. Every window call is null-safe,
     * so a missing window is skipped.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        if (isPortrait()) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPxInt(484))
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
        } else {
            window?.setLayout(dpToPxInt(375), WindowManager.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.END)
            window?.setWindowAnimations(R.style.DialogRightSlideAnim)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivQa.setOnClick { openCherishRules() }
        binding.tvMember.setOnClick { showMemberDialog() }

        binding.ivMore.setOnClick { showMoreMenu() }
        binding.tvMedal.setOnClick { showMedalDialog() }

        binding.tvJoinTip.setOnClick { showJoinTipDialog() }
        binding.tvJoinSpecial.setOnClick { showJoinSpecialDialog() }
        binding.tvCherishGift.setOnClick { showCherishGiftDialog() }

        binding.clJoin.setOnClick { onJoinClick() }
        // Positions follow the order of the list submitted in initData. Positions 0 and 1 (the
        // cherish gift and gift tasks) ask the room to open its gift panel and then close.
        // Position 2 (watch) only closes. Reordering that list means updating these cases.
        taskAdapter.setOnItemClick { _, _, position ->
            when (position) {
                0, 1 -> {
                    liveRoomManViewModel.sendEvent(RoomPanelEvent.OpenGiftPanel())
                    dismissAllowingStateLoss()
                }

                2 -> dismissAllowingStateLoss()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Collected in the fragment's lifecycleScope. Only a Success with non-null data changes
        // the views; any other state leaves the last rendering, or the initData placeholders, in
        // place.
        lifecycleScope.launch {
            cherishViewModel.cherishInfoState.collect {
                if (it is UiState.Success) {
                    it.data?.let { info ->
                        binding.ivAvatar.loadWithPlaceholder(info.club.avatar)
                        binding.tvName.text = info.club.name
                        binding.tvCoin.text = info.club.coins
                        binding.tvMember.text = Utils.getApp().resources
                            .getString(R.string.str_cherish_member, info.club.memberCnt.toString())
                        // The room view model is told the joined flag on every successful load,
                        // whether or not the joined layout changes.
                        liveRoomViewModel.updateMute(info.joined)
                        // Joined members see an end arrow on the member count and the level panel;
                        // non-members get the join panel and no more-menu.
                        if (info.joined) {
                            binding.tvMember.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.cherish_more_ic,
                                0
                            )
                            binding.clUnJoin.visibility = View.GONE
                            binding.clJoined.visibility = View.VISIBLE
                            binding.ivMore.visibility = View.VISIBLE
                            binding.ivUserAvatar.loadWithPlaceholder(info.user.avatar)
                            binding.tvLevel.text = "${info.user.level}"
                            binding.cvLevel.setData(info.user.level, info.club.name)

                            // At max level the bar is drawn full (100 of 100) and the remaining
                            // experience reads "0".
                            if (info.user.maxLevel) {
                                binding.pbLevel.max = 100
                                binding.pbLevel.progress = 100
                                binding.tvNextLevel.text =
                                    Utils.getApp().getString(R.string.str_cherish_task_next_level, "0")
                            } else {
                                // Otherwise the bar spans the experience needed for the next
                                // level, e.g. levelUpExp 500 and exp 320 give max 500, progress
                                // 320 and a remaining text of "180".
                                binding.pbLevel.max = info.user.levelUpExp.toInt()
                                binding.pbLevel.progress = info.user.exp.toInt()
                                binding.tvNextLevel.text = Utils.getApp().getString(
                                    R.string.str_cherish_task_next_level,
                                    "${info.user.levelUpExp - info.user.exp}"
                                )
                            }
                        } else {
                            binding.tvMember.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                            binding.clUnJoin.visibility = View.VISIBLE
                            binding.clJoined.visibility = View.GONE
                            binding.ivMore.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.tvTitle.text = gradientText(
            ResourcesHelper.getString(R.string.str_cherish_title),
            intArrayOf(),
            direction = GradientTextSpan.Direction.HORIZONTAL
        )
        binding.tvTaskTitle.text = gradientText(
            ResourcesHelper.getString(R.string.str_cherish_task_title),
            intArrayOf(),
            direction = GradientTextSpan.Direction.HORIZONTAL
        )

        // The adapter is the same lazy instance whose click handler onSetupViews registers.
        binding.rvTask.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTask.adapter = taskAdapter

        // Each refresh event reloads the club info, passing true as the second argument, unlike
        // the first load in initData.
        lifecycleScope.launch {
            cherishViewModel.refreshEvents.collect {
                cherishViewModel.loadCherishInfo(liveRoomViewModel.ownerUserId, true)
            }
        }
    }

    /**
     * Read once from arguments on first access; requireArguments throws if the fragment was
     * created without arguments, and a missing key reads as 0. newInstance always supplies it.
     */
    val source: Int by lazy {
        requireArguments().getInt("source")
    }

    /**
     * Shows the owner's and the current user's avatars right away, before the club info arrives;
     * the observer later reloads them from the response.
     */
    override fun initData() {
        binding.ivAvatar.loadWithPlaceholder(liveRoomViewModel.ownerInfo?.avatar)
        binding.ivUserAvatar.loadWithPlaceholder(ProfileServiceProvider.getUserInfo()?.avatar)

        cherishViewModel.loadCherishInfo(liveRoomViewModel.ownerUserId)

        taskAdapter.submitList(
            mutableListOf(
                CherishTaskItemBean(
                    icon = R.mipmap.live_room_cherish_task_cherish_gift_ic,
                    title = R.string.str_cherish_task_send_cherish_gift,
                    content = R.string.str_cherish_task_send_cherish_gift_content,
                    action = R.string.str_cherish_task_send_cherish_gift_go
                ),
                CherishTaskItemBean(
                    icon = R.mipmap.live_room_cherish_task_gift_ic,
                    title = R.string.str_cherish_task_send_gift,
                    content = R.string.str_cherish_task_send_gift_content,
                    action = R.string.str_cherish_task_send_gift_go
                ),
                CherishTaskItemBean(
                    icon = R.mipmap.live_room_cherish_task_watch_ic,
                    title = R.string.str_cherish_task_send_watch,
                    content = R.string.str_cherish_task_send_watch_content,
                    action = R.string.str_cherish_task_send_watch_go
                )
            )
        )
    }

    /**
     * 加入守护团，回调后关闭弹窗
     */
    private fun onJoinClick() {
        // The dialog closes only through the callback given to joinCherish; the list reflects
        // membership on the next load.
        cherishViewModel.joinCherish(liveRoomViewModel.ownerUserId, lockState = source) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Inner so it can reach the fragment. It binds an item's icon and its title, content and
     * action string resources to one row. A null item leaves the row as the base binding left it.
     */
    inner class TaskListAdapter :
        BindingQuickAdapter<CherishTaskItemBean, LiveRoomCherishTaskItemBinding>(
            LiveRoomCherishTaskItemBinding::inflate
        ) {
        override fun onBindViewHolder(
            holder: QuickBindingViewHolder<LiveRoomCherishTaskItemBinding>, position: Int,
            item: CherishTaskItemBean?
        ) {
            super.onBindViewHolder(holder, position, item)
            item?.let {
                holder.binding.apply {
                    ivTask.setImageResource(it.icon)
                    tvTaskName.text = Utils.getApp().getString(it.title)
                    tvTaskInfo.text = Utils.getApp().getString(it.content)
                    tvAction.text = Utils.getApp().getString(it.action)
                }
            }
        }
    }

    /**
     * Created lazily, so whichever lifecycle hook first touches it (click setup or the recycler)
     * creates the single shared instance.
     */
    val taskAdapter: TaskListAdapter by lazy {
        TaskListAdapter()
    }

    companion object {
        /**
         * Without an argument the source is BizSourceType.NORMAL's value; it is later sent as
         * lockState when joining.
         */
        fun newInstance(source: Int = BizSourceType.NORMAL.value): CherishInfoDialogFragment {
            return CherishInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("source", source)
                }
            }
        }
    }

    /**
     * 显示更多操作菜单（退出团）
     */
    private fun showMoreMenu() {
        // The popup's only wired action is exit, which routes to the confirmation dialog rather
        // than exiting directly.
        val popup = CherishMorePopupWindow(requireContext())
        popup.onExitListener = {
            showExitConfirm()
        }
        // Anchored directly below the more icon with no offset.
        popup.showAsDropDown(binding.ivMore, 0, 0, 0)
    }

    /**
     * 显示退出守护团二次确认弹窗
     */
    private fun showExitConfirm() {
        // Not cancelable, so the user must pick a button. Only the confirm button calls
        // exitCherish, with the room id and owner id.
        showTipDialog(childFragmentManager) {
            setCancelable(false)
            setTitleRes(R.string.str_cherish_member_exit_tip_title)
            setContentRes(R.string.str_cherish_member_exit_tip)
            setConfirmButton {
                cherishViewModel.exitCherish(liveRoomViewModel.roomId, liveRoomViewModel.ownerUserId)
            }
        }
    }

    // ==================== 跳转方法 ====================
    /** 跳转守护团成员列表 */
    private fun showMemberDialog() {
        // Hosted in childFragmentManager, so the sub-dialog belongs to this dialog's fragment
        // tree.
        showDialog(
            CherishMemberDialogFragment.newInstance(liveRoomViewModel.ownerUserId),
            childFragmentManager,
            tag = "CherishMemberDialogFragment"
        )
    }

    /** 跳转守护等级与勋章 */
    private fun showMedalDialog() {
        // All four privilege entries share one tag; the TYPE constant passed to newInstance is
        // what selects the content.
        showDialog(
            CherishPrivilegeDialogFragment.newInstance(CherishPrivilegeDialogFragment.TYPE_MEDAL),
            childFragmentManager,
            tag = "CherishPrivilegeDialogFragment"
        )
    }

    /** 跳转加入提醒 */
    private fun showJoinTipDialog() {
        // Same privilege dialog, opened on its join-tip content.
        showDialog(
            CherishPrivilegeDialogFragment.newInstance(CherishPrivilegeDialogFragment.TYPE_JOIN_TIP),
            childFragmentManager,
            tag = "CherishPrivilegeDialogFragment"
        )
    }

    /** 跳转加入提醒（特殊入场） */
    private fun showJoinSpecialDialog() {
        // Same privilege dialog, opened on its special-entry content.
        showDialog(
            CherishPrivilegeDialogFragment.newInstance(CherishPrivilegeDialogFragment.TYPE_JOIN_SPECIAL),
            childFragmentManager,
            tag = "CherishPrivilegeDialogFragment"
        )
    }

    /** 跳转守护礼物 */
    private fun showCherishGiftDialog() {
        // Same privilege dialog, opened on its gift content.
        showDialog(
            CherishPrivilegeDialogFragment.newInstance(CherishPrivilegeDialogFragment.TYPE_GIFT),
            childFragmentManager,
            tag = "CherishPrivilegeDialogFragment"
        )
    }

    /** 跳转守护团规则说明页 */
    private fun openCherishRules() {
        // Opens the rules page through WebNavigator with a relative path; this dialog stays open.
        WebNavigator.openWebPage("/cherish-group/desc", 1)
    }


}
