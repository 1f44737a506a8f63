/*
 * Shows a game as a dialog anchored to the bottom of the screen. The game config travels in the
 * fragment arguments. show() stores it, the getter reads it back, configureWindow sizes the window
 * from it, and initData hands it to the game view. The room id and live record id passed alongside
 * come from a game view model. That view model is resolved lazily from this fragment through
 * LiveRoomGameViewModelInitializer, so it is shared with an enclosing LiveRoomFragment when there
 * is one. Callbacks from the game view open a balance dialog or a tip dialog, or close this
 * dialog.
 */
package com.raldario.winwin.ui.room.game.panel

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGameDialogFragmentBinding
import com.raldario.winwin.helper.InsufficientBalanceDialogHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLayoutUtils
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.game.LiveRoomGameViewModel
import game.BalanceListener
import app.base.dialog.BaseBindingDialogFragment
import tipdialog.showTipDialogWithFragment
import kotlin.LazyThreadSafetyMode

class LiveRoomGameDialogFragment :
    BaseBindingDialogFragment<LiveRoomGameDialogFragmentBinding>() {
    /**
     * Reads the arguments again on every access. It is null when no arguments were set or the key
     * is absent, and then both window sizing and game loading are skipped.
     */
    val gameConfigBean: GameConfigBean?
        get() {
            val value = arguments?.getParcelable<GameConfigBean>("gameConfigBean")
            return value
        }

    private val manViewModel by activityViewModels<LiveRoomManViewModel>()

    // 在父级 LiveRoomFragment 作用域内获取 ViewModel
    private val gameViewModel: LiveRoomGameViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LiveRoomGameViewModelInitializer(null, null) { this }
    )

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.setGravity(Gravity.BOTTOM)
        run {
            val bean = gameConfigBean
            // With no config the height is left as the base class configured it; only the width
            // and height pair is replaced here.
            if (bean != null && window != null) {
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    GameLayoutUtils.computeGameViewHeight(bean)
                )
            }
        }
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun initData() {
        super.initData()
        // Without a config nothing is loaded and the dialog stays empty.
        gameConfigBean?.run {
            // Room id and live record id are both null when the game view model has no
            // liveRoomViewModel.
            binding.gameView.loadGame(
                this,
                GameLocationType.HALF_LIVE,
                gameViewModel.liveRoomViewModel?.roomId,
                gameViewModel.liveRoomViewModel?.liveRecordId,
                object : BalanceListener {
                    /** 余额不足 */
                    override fun onInsufficientBalance(showRechargeTip: Boolean) {
                        // Showing on the child manager ties the balance dialog to this dialog's
                        // lifecycle, so it is removed together with it.
                        InsufficientBalanceDialogHelper.showInsufficientBalance(
                            childFragmentManager,
                            showRechargeTip
                        )
                    }

                    override fun onClose() {
                        // This does not throw if the game asks to close after the state has been
                        // saved.
                        dismissAllowingStateLoss()
                    }

                    override fun onShowTip(tip: String) {
                        this@LiveRoomGameDialogFragment.showTipDialogWithFragment {
                            setMessage(tip)
                            // The game's tip can only be closed through the dialog itself, not by
                            // tapping outside.
                            setCancelOnTouchOutside(false)
                        }
                    }
                    override fun onGameLoaded() {
                        super.onGameLoaded()
                    }
                }
            )
        }
    }

    companion object {
        /**
         * 显示半直播玩法
         */
        fun show(
            gameConfigBean: GameConfigBean,
            manager: FragmentManager,
            cancelable: Boolean = true,
            tag: String = "LiveRoomGameDialogFragment"
        ) {
            // The config goes into arguments rather than a field so the FragmentManager restores
            // it when the fragment is recreated.
            val newInstance = LiveRoomGameDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("gameConfigBean", gameConfigBean)
                }
            }
            showDialog(newInstance, manager, cancelable, tag)
        }
    }

}
