/*
 * Builds a small popup with a single report entry whose tap shows a success toast and dismisses
 * the window.
 */
package app.live.menu

import android.content.Context
import android.view.LayoutInflater
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.measureWrapContent
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomExternalUserSetMenuDialogBinding
import app.base.dialog.TrackedPopupWindow

/**
 * 展示举报popup
 */
class ReportMenuPopup : TrackedPopupWindow {
    val context: Context

    constructor(context: Context) {
        this.context = context
        val binding = LiveRoomExternalUserSetMenuDialogBinding.inflate(LayoutInflater.from(context))
        binding.tvReport.setOnClick {
            showToast(ResourcesHelper.getString2(R.string.str_room_the_report_was_successful_tip))
            this.dismiss()
        }
        // The content view must be set here because the measurement and sizing below read it
        // through contentView.
        setContentView(binding.root)

        // 先测量内容，再用测量高度作为popup高度
        contentView.measureWrapContent()
        // Width is a fixed 80 dp converted to pixels, while the measured width is not used.
        width = 80.dpToPxInt()
        height = contentView.measuredHeight
        isFocusable = true          //设置PopupWindow可获得焦点
        isOutsideTouchable = true   //设置非PopupWindow区域可触摸
        isTouchable = true          //设置PopupWindow可触摸
        // With clipping off, the window may extend past the screen edges.
        isClippingEnabled = false
    }

}
