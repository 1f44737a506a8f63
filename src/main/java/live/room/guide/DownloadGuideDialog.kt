/*
 * Shows a centered, fixed-size dialog whose button opens a download web page, with an optional
 * "don't show again" row for the passive variant. Callers go through show(), which does nothing
 * while the audit switch is on and, for the passive variant, allows at most one showing per epoch
 * day by storing the day in MmkvStore. The passive flag travels in the fragment arguments.
 * initData reads it to show or hide the toggle row, and onDestroyView reads it to decide whether
 * to store the -2 stop marker. The button label depends on whether one specific package is
 * installed.
 */
package live.room.guide

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.base.dialog.BaseBindingDialogFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomExternalDownloadGuideDialogFragmentBinding
import com.raldario.winwin.service.AppConfigServiceProvider
import java.time.LocalDate

class DownloadGuideDialog : BaseBindingDialogFragment<LiveRoomExternalDownloadGuideDialogFragmentBinding>() {

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Size is 336 by 253 dp, converted to pixels for the current screen.
        window?.setLayout(336.dpToPxInt(), 253.dpToPxInt())
        window?.setGravity(Gravity.CENTER)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvDownload.setOnClick {
            openDownloadPage()
        }
        // The toggle only flips the selected state here; that state is read once, in
        // onDestroyView.
        binding.llSelectTip.setOnClickListener {
            binding.ivSelectTip.isSelected = !binding.ivSelectTip.isSelected
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // Both branches use the same colour and 2 dp value and differ only in the string resource.
        if(AppUtils.isAppInstalled("com.raldario.tala")) {
            binding.tvDownload.text = ResourcesHelper.getString(R.string.str_room_external_download_guide_5)
                .toSpanText(
                    Color.parseColor("#813E07"),
                    2.0f.dpToPx()
                )
        } else {
            binding.tvDownload.text = ResourcesHelper.getString(R.string.str_room_external_download_guide_3)
                .toSpanText(
                    Color.parseColor("#813E07"),
                    2.0f.dpToPx()
                )
        }

    }

    override fun isDimBehind() = true

    private fun openDownloadPage() {
        // Any exception thrown while parsing the address or starting the activity is discarded, so
        // a tap that cannot open the page does nothing.
        runCatching {
            val url = "https://h5.app.example/download/idol"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Returns null when the dialog has no arguments, so callers compare it with true rather than
     * using it directly.
     */
    private fun getShowPassiveTip() = arguments?.getBoolean("isShowPassiveTip")

    override fun initData() {
        super.initData()
        binding.llSelectTip.visibility = if (getShowPassiveTip() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // -2 keeps the passive guide from being shown again
        if (binding.ivSelectTip.isSelected && getShowPassiveTip() == true) {
            MmkvStore.put(DAY_TIP_KEY, -2L)
        }

    }

    companion object {

        private const val DAY_TIP_KEY =
            "live_room_external_download_guide_day_tip"

        fun show(showPassiveTip: Boolean, fragmentManager: FragmentManager) {
            // With the audit switch on, nothing is shown and the stored day is left untouched.
            if (AppConfigServiceProvider.isAuditSwitchOn()) return
            // The passive guide shows at most once a day and never after being turned off (-2)
            if (showPassiveTip) {
                val now = LocalDate.now().toEpochDay()
                val mmkvStore = MmkvStore
                // The default -1 means no passive showing was ever recorded. If the stored value
                // is 19000 and today is 19000, the method returns early. If today is 19001, it
                // stores 19001 and shows the dialog.
                val day = mmkvStore.getLong(DAY_TIP_KEY, -1L)
                if (now == day || day == -2L) {
                    return
                }
                // The day is stored before the dialog is shown, so a showing counts even if it is
                // dismissed at once.
                mmkvStore.put(DAY_TIP_KEY, now)
            }
            val dialog = DownloadGuideDialog()
            val arguments = Bundle()
            arguments.putBoolean("isShowPassiveTip", showPassiveTip)
            dialog.setArguments(arguments)
            showDialog(dialog, fragmentManager)
        }
    }



}
