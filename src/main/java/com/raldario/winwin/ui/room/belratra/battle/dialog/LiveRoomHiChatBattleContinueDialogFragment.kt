/*
 * Shows a full-screen bottom dialog that offers to continue a HiChat battle with the other anchor
 * named in the battle bean passed as an argument. Both initData and the continue click look up the
 * current anchor's userId from the room owner info in the shared belraTra view model. They order
 * the bean's anchors by that id and treat the pair's second element as the remote anchor. An
 * 8-second countdown relabels the button and dismisses the dialog when it ends. A continue tap
 * stops the countdown and sends an invitation, dismissing only in its callback.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.belratra.battle.orderAnchorsByUserId
import com.raldario.base.ext.ViewModelStoreHolder
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleContinueDialogFragmentBinding
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import app.base.dialog.BaseBindingDialogFragment
import app.ui.dialogs.loadImage
import kotlinx.coroutines.Job

class LiveRoomHiChatBattleContinueDialogFragment :
    BaseBindingDialogFragment<LiveRoomHiChatBattleContinueDialogFragmentBinding>() {

    companion object {
        /**
         * The bean is stored under the "data" key that getBattleInfo reads back, so both key
         * strings must stay equal.
         */
        fun newInstance(data: HiChatBattleInfoMsgBean): LiveRoomHiChatBattleContinueDialogFragment {
            val args = Bundle()
            args.putParcelable("data", data)
            val fragment = LiveRoomHiChatBattleContinueDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Cancelled and nulled before each restart, on the continue tap and in onDestroyView, so no
     * old timer touches binding or dismisses after the view is gone.
     */
    var countDownJob: Job? = null

    private fun getBattleInfo(): HiChatBattleInfoMsgBean? {
        // Null when arguments or the key are missing; callers then skip all work.
        val bean = arguments?.getParcelable<HiChatBattleInfoMsgBean>("data")
        return bean
    }

    /**
     * Scoped to this dialog, so each dialog instance gets its own battle view model.
     */
    private val battleViewModel by viewModels<LiveRoomHiChatBattleViewModel>()

    @JvmName("battleViewModelOf")
    private fun getBattleViewModel(): LiveRoomHiChatBattleViewModel {
        return battleViewModel
    }

    /**
     * Resolved on first read without locking, so it must only be read from one thread.
     */
    private val belraTraViewModel: LiveRoomBelraTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val defaultOwner: ViewModelStoreOwner = this@LiveRoomHiChatBattleContinueDialogFragment
        // Walk up the view/fragment hierarchy to find the enclosing LiveRoomFragment
        var current: Any? = defaultOwner
        // Climbs from this dialog through parentFragment, falling back to activity when there is
        // no parent. An activity is neither View nor Fragment, so it ends the walk with null, and
        // the dialog then becomes its own owner.
        while (current != null && !LiveRoomFragment::class.isInstance(current)) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // With the dialog as owner, the view model is a fresh instance not shared with the room.
        val owner: ViewModelStoreOwner = (current as? LiveRoomFragment) ?: defaultOwner
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        // Uses the owner's default factory and extras so the view model is built the same way as
        // elsewhere; other owners keep NewInstanceFactory.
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
        // Holders supply their own provider and key; other owners use a plain provider with
        // NewInstanceFactory and empty extras, not the factory chosen above.
        val viewModel = if (owner is ViewModelStoreHolder) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(
                provider,
                LiveRoomBelraTraViewModel::class,
                owner.getViewModelKey(provider, LiveRoomBelraTraViewModel::class)
            )
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(LiveRoomBelraTraViewModel::class)
        }
        viewModel as LiveRoomBelraTraViewModel
    }

    @JvmName("belraTraViewModelOf")
    private fun getBelraTraViewModel(): LiveRoomBelraTraViewModel {
        return belraTraViewModel
    }

    private fun startCountDown() {
        // Stops any earlier timer so two countdowns never run at once.
        countDownJob?.cancel()
        countDownJob = null
        //倒计时8s,8s后退出弹窗
        countDownJob = countDown(lifecycleScope, 8, onStart = {
            binding.tvContinue.setText(
                SpanTextBuilder.buildSpanText(
                    "${ResourcesHelper.getString(R.string.str_room_hi_chat_battle_continue_1)}(8s)",
                    Color.parseColor("#813E07"),
                    2f.dpToPx()
                )
            )
        }, onFinish = {
            dismissAllowingStateLoss()
        }, onTick = {
            binding.tvContinue.setText(
                SpanTextBuilder.buildSpanText(
                    "${ResourcesHelper.getString(R.string.str_room_hi_chat_battle_continue_1)}(${it}s)",
                    Color.parseColor("#813E07"),
                    2f.dpToPx()
                )
            )
        })
    }

    /**
     * The window fills the screen, so the root view covers everything and a tap on it acts as an
     * outside tap.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setWindowAnimations(R.style.DialogBottomSlideAnim)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // A tap anywhere outside the button closes the dialog.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvContinue.setOnClick {
            // Stops the timer first so it cannot dismiss while the invitation is pending; if no
            // anchor pair is found, the dialog stays open until tapped.
            countDownJob?.cancel()
            countDownJob = null
            val allUserInfo = getBelraTraViewModel().liveRoomViewModel?.getOwnerInfo()
            val currentAnchorUserId = allUserInfo?.userId
            getBattleInfo()?.let { battleInfo ->
                battleInfo.orderAnchorsByUserId(currentAnchorUserId)?.let {
                    val remoteAnchorInfo = it.second
                    // The dialog closes only in the callback, not right after sending.
                    getBattleViewModel().battleUserInvitation(remoteAnchorInfo.userId, true) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // The countdown starts here, so every created or restored view counts from 8 again.
        startCountDown()
    }

    override fun initData() {
        super.initData()
        // Same lookup as the click handler; a missing liveRoomViewModel passes a null id to
        // orderAnchorsByUserId.
        val allUserInfo = getBelraTraViewModel().liveRoomViewModel?.getOwnerInfo()
        val currentAnchorUserId = allUserInfo?.userId
        getBattleInfo()?.let { battleInfo ->
            battleInfo.orderAnchorsByUserId(currentAnchorUserId)?.let {
                val remoteAnchorInfo = it.second
                // Shows the remote anchor's avatar and nickname from the bean.
                binding.ivAvatar.loadImage(remoteAnchorInfo.avatar)
                binding.tvNikeName.setText(remoteAnchorInfo.nickName)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the timer with the view, because lifecycleScope outlives the view of a fragment.
        countDownJob?.cancel()
        countDownJob = null
    }
}
