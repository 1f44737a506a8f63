/*
 * Builds a small popup offering report and block/unblock actions for a user. Report shows a
 * success toast and dismisses the popup. The block row, with its initial state, is handed to
 * UserRelationHelper through a BlockTarget subclass whose updateSelected swaps the row's label.
 * The popup is 80dp wide and as tall as its measured content.
 */
package user.info

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.base.dialog.TrackedPopupWindow
import com.raldario.base.ext.showToast
import com.raldario.base.ext.measureView
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.PopUserInfoMoreOptBinding
import com.raldario.winwin.helper.UserRelationHelper
import kotlinx.coroutines.CoroutineScope

object UserInfoMorePopup {
    /**
     * 创建更多操作弹窗（举报/拉黑）。
     *
     * @param context 上下文
     * @param scope 协程作用域
     * @param targetUid 被操作的用户 UID
     * @param initialBlockedState 初始拉黑状态
     */
    fun createPopup(
        context: Context,
        scope: CoroutineScope,
        targetUid: String?,
        initialBlockedState: Boolean
    ): TrackedPopupWindow {
        val popup = TrackedPopupWindow()
        val binding = PopUserInfoMoreOptBinding.inflate(LayoutInflater.from(context))
        binding.tvReport.setOnClick {
            // Within this class the report action only shows a toast and dismisses the popup.
            showReportSuccessAndDismiss(popup)
        }
        // targetUid may be null and is passed on as is, together with the initial state and a
        // callback wrapping tvBlack.
        UserRelationHelper.applyBlockState(
            targetUid,
            initialBlockedState,
            BlackStateCallback(scope, binding, binding.tvBlack)
        )
        popup.contentView = binding.root
        // The content is measured first so that measuredHeight is valid when it is copied into the
        // popup height.
        popup.contentView.measureView()
        popup.width = dpToPxInt(80)
        popup.height = popup.contentView.measuredHeight
        // With focusable and outside-touchable both set, a touch outside the popup dismisses it.
        // With clipping off, the popup may extend past the screen edges.
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        popup.isTouchable = true
        popup.isClippingEnabled = false
        return popup
    }

    private fun showReportSuccessAndDismiss(popup: TrackedPopupWindow) {
        ResourcesHelper.getString2(R.string.str_room_the_report_was_successful_tip).showToast()
        popup.dismiss()
    }

    private class BlackStateCallback(
        private val scope: CoroutineScope,
        private val binding: PopUserInfoMoreOptBinding,
        target: TextView
    ) : UserRelationHelper.BlockTarget(target) {

        /**
         * This override, despite its name, returns the coroutine scope passed in.
         */
        override fun getTargetUid(): CoroutineScope = scope

        /**
         * The base update runs first, then the label follows blocked alone: the cancel-black
         * string when blocked, otherwise the black string. selected only reaches the base class.
         */
        override fun updateSelected(selected: Boolean, blocked: Boolean) {
            super.updateSelected(selected, blocked)
            if (blocked) {
                binding.tvBlack.setText(R.string.str_room_cancel_black)
            } else {
                binding.tvBlack.setText(R.string.str_room_black)
            }
        }
    }
}
