/*
 * Shows a bottom dialog with a revenue-share percentage and a description that depends on whether
 * the viewer is the host. newInstance writes isHost and the rate into the fragment arguments, and
 * the two getters read them back. onRestoreViewState renders the number and text, and
 * configureWindow picks the window height from the same isHost flag, so the arguments must be set
 * before the dialog is shown.
 */
package live.revenueshare

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomRevenueShareShowDialogFragmentBinding
import kotlin.math.roundToInt

/**
 * 描述   : 分成提示dialog
 */
class RevenueShareDialog : BaseBindingDialogFragment<LiveRoomRevenueShareShowDialogFragmentBinding>() {

    /**
     * 获取分成比例
     */
    val revenueShareRate: Double?
        get() = if (this.arguments != null) {
            // Bundle.getDouble returns 0.0 when the key is absent, so null comes only from missing
            // arguments.
            this.arguments!!.getDouble("revenueShareRate")
        } else {
            null
        }


    val isHost: Boolean?
        get() = if (this.arguments != null) {
            this.arguments!!.getBoolean("isHost")
        } else {
            null
        }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        val revenueShareRate = revenueShareRate ?: 0.0
        // Turns the fraction into a whole percent, rounding ties up: 0.125 becomes 12.5 and then
        // 13. A NaN rate makes roundToInt throw.
        val rate = (revenueShareRate*100).roundToInt()
        binding.tvRate.text = rate.toString()

        //主播显示分条的分成说明，否则显示带分成比例的说明
        if (isHost == true){
            binding.tvDesc.gravity = Gravity.START
            showBulletedDescription()
        }else{
            binding.tvDesc.gravity = Gravity.CENTER
            binding.tvDesc.text = ResourcesHelper.getFormattedString(
                R.string.str_room_revenue_share_show_5,
                "${rate}%"
            )
        }
    }

    /**
     * 以分条形式显示主播的分成说明
     */

    private fun showBulletedDescription() {
        // trimIndent strips the common leading indent and any blank first and last lines, so each
        // remaining resource line becomes one bullet.
        val descriptionText = ResourcesHelper.getString(R.string.str_room_revenue_share_show_2).trimIndent()
        val lines = descriptionText.lines()
        val spannableStringBuilder = SpannableStringBuilder()

        lines.forEachIndexed { index, line ->
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(line)
            // The span covers only this line's text and the newline is appended after it, so each
            // BulletSpan sits on exactly one paragraph; EXCLUSIVE_EXCLUSIVE keeps later appended
            // text out of the span.
            val end = spannableStringBuilder.length

            // 设置BulletSpan
            spannableStringBuilder.setSpan(
                BulletSpan(
                    12.dpToPxInt(),
                    Color.parseColor("#80FFFFFF")
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 如果不是最后一行，添加换行符
            if (index != lines.lastIndex) {
                // Skipping the newline after the last line avoids an empty trailing paragraph.
                spannableStringBuilder.append("\n")
            }
        }

        binding.tvDesc.text = spannableStringBuilder
    }


    companion object {
        fun newInstance(isHost:Boolean, revenueShareRate: Double?): RevenueShareDialog {
            val args = Bundle()
            args.putBoolean("isHost", isHost)
            // A null rate is stored as 0.0, so the dialog then shows 0.
            args.putDouble("revenueShareRate", revenueShareRate ?: 0.0)
            val fragment = RevenueShareDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)

        // Hosts get a taller 362dp window for the bulleted text and others 270dp; both fill the
        // width and sit at the bottom.
        if (isHost == true) {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                362.dpToPxInt()
            )
        } else {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                270.dpToPxInt()
            )
        }
        window?.setGravity(Gravity.BOTTOM)
    }
}
