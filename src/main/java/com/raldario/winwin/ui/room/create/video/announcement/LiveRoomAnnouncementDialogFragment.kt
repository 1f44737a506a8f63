/*
 * Shows a full-screen dialog that slides in from the bottom, where the user edits the live room
 * announcement held in the parent fragment's LiveRoomVideoCreateViewModel. The text is read from
 * the view model into the input box and written back when Save is tapped, which also closes the
 * dialog. Each edit refreshes a colored length counter. A soft-keyboard listener records the
 * keyboard height so that a tap outside the panel closes the dialog only when the keyboard is
 * hidden; the listener is removed when the view is destroyed.
 */
package com.raldario.winwin.ui.room.create.video.announcement

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.base.dialog.BaseBindingDialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toStyledText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomAnnouncementDialogFragmentBinding
import com.raldario.winwin.ui.room.create.video.LiveRoomVideoCreateViewModel

class LiveRoomAnnouncementDialogFragment :
    BaseBindingDialogFragment<LiveRoomAnnouncementDialogFragmentBinding>() {

    /**
     * Scoped to the parent fragment, so the announcement saved here is the one the opening
     * fragment reads. requireParentFragment throws if the dialog has no parent fragment.
     */
    private val viewModel: LiveRoomVideoCreateViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.setGravity(Gravity.BOTTOM)

        // 设置进入dialog fragment关闭dialog fragment的动画
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.apply {
            // 处理输入框事件
            etAnnouncement.setOnEditorActionListener { v, _, event ->
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(dialog?.window)
                // The keyboard is hidden for every editor action, but the event is consumed only
                // for an Enter key event.
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            }

            // 写入文本变化事件，更新计数
            etAnnouncement.doAfterTextChanged {
                // Renders the current length against 100, e.g. 12 characters gives "12/100".
                SpanUtils.with(tvAnnouncementSize)
                    .append(etAnnouncement.text?.length.toString())
                    .setForegroundColor(Color.parseColor("#FFD152"))
                    .append("/100")
                    .setForegroundColor(Color.parseColor("#4DFFFFFF"))
                    .create()
            }

            // 点击保存
            tvSubmit.setOnClick {
                viewModel.announcement = etAnnouncement.text.toString()
                dismissAllowingStateLoss() // 避免状态丢失异常
            }

            // 拦截内部区域的点击事件
            llAnnouncementInfo.setOnClick {
                // 阻止事件冒泡到d根视图, 什么都不做
            }

            // 根视图点击（点击外部）
            root.setOnClickListener {
                // While the keyboard is open, keyboardHeight is above zero, so an outside tap does
                // not close the dialog.
                if (keyboardHeight <= 0) {
                    dismissAllowingStateLoss()
                }
            }

            dialog?.window?.let {
                KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                    view?.postDelayed({
                        keyboardHeight = height
                    }, 200)
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        // 设置保存按钮文字
        binding.tvSubmit.text = ResourcesHelper.getString2(R.string.str_profile_save).toStyledText(
            Color.parseColor("#8000B3"),
            dpToPx(2f)
        )
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // Pre-fills the input box, so reopening the dialog shows the text saved last time.
        binding.etAnnouncement.setText(viewModel.announcement)
    }

    /**
     * Last keyboard height reported by the listener; 0 means hidden.
     */
    var keyboardHeight = 0
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that was registered on this window in onSetupViews.
        dialog?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
    }
}
