/*
 * Shows a fixed-size tip dialog over a dimmed background. Its single submit button has stroked
 * text, and tapping it opens the data center page through WebNavigator and then closes the dialog.
 */
package app.liveroom

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toStrokeSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomCreateTipDialogFragmentBinding
import com.raldario.winwin.service.WebNavigator

class CreateRoomTipDialog : BaseBindingDialogFragment<LiveRoomCreateTipDialogFragmentBinding>() {

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The window is 336 by 292 dp, converted to pixels for the screen density. The null-safe
        // call skips sizing when there is no window.
        window?.setLayout(336.dpToPxInt(), 292.dpToPxInt())
    }

    override fun onSetupViews() {
        super.onSetupViews()
        setOnClick(binding.tvSubmit, ::onSubmitClicked)
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // The button label gets a stroke span with colour #813E07 and a width of 2 dp converted to
        // pixels.
        binding.tvSubmit.text = ResourcesHelper.string(R.string.str_room_create_check_in_tips3)
            .toStrokeSpan(Color.parseColor("#813E07"), 2f.dpToPx())
    }

    /**
     * 提交按钮点击
     */
    private fun onSubmitClicked() {
        WebNavigator.openDataCenter()
        // dismissAllowingStateLoss still dismisses after navigation even if the fragment's state
        // has already been saved.
        dismissAllowingStateLoss()
    }

    override fun isDimBehind(): Boolean {
        return true
    }
}
