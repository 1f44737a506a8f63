/*
 * A confirm dialog for switching the room game. The left button closes it and shows a countdown
 * label, and the right button runs onConfirm and then closes. Set countdownSeconds and onConfirm
 * before initData runs, because initData reads the duration once to start the countdown. The
 * countdown runs in the fragment's lifecycleScope, and its finish callback closes the dialog.
 */
package com.raldario.winwin.ui.room.game.replace

import android.os.Bundle
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGameReplaceTipDialogFragmentBinding
import app.base.dialog.BaseBindingDialogFragment
import kotlinx.coroutines.launch

class LiveRoomGameReplaceTipDialogFragment :
    BaseBindingDialogFragment<LiveRoomGameReplaceTipDialogFragmentBinding>() {

    /** 倒计时时长 */
    var countdownSeconds: Long = 0L

    /** 右侧按钮点击回调 */
    var onConfirm: (() -> Unit)? = null

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The window has a fixed 499×184 dp size, converted to pixels.
        window?.setLayout(dpToPxInt(499), dpToPxInt(184))
    }
    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvLeft.setOnClick { dismissSelf() }
        binding.tvRight.setOnClick { confirmReplace() }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // Touching outside the dialog does not close it.
        setCancelOnOutsideTouch(false)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Running in lifecycleScope cancels the countdown when the fragment is destroyed, so
            // later label updates or dismiss calls are dropped.
            countDown(
                this,
                countdownSeconds,
                {
                    // Shows the full duration, for example the waiting text followed by "(10)"
                    // when countdownSeconds is 10.
                    binding.tvLeft.text = ResourcesHelper.getString(
                        R.string.str_room_game_replace_tip_waiting_replace
                    ) + "(${countdownSeconds})"
                },
                {
                    // dismissAllowingStateLoss lets the countdown close the dialog even after the
                    // host has saved its state.
                    dismissAllowingStateLoss()
                },
                {
                    // Shows the remaining value that countDown passes in, after the waiting text.
                    binding.tvLeft.text = ResourcesHelper.getString(
                        R.string.str_room_game_replace_tip_waiting_replace
                    ) + "(${it})"
                },
            )
        }
    }


    private fun dismissSelf() {
        dismissAllowingStateLoss()
    }

    private fun confirmReplace() {
        // The callback runs before the dialog closes.
        onConfirm?.invoke()
        dismissAllowingStateLoss()
    }

}
