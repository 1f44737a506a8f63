/*
 * Shows a bottom-anchored invitation panel built from a parcelable user data argument, with audio,
 * video and reject buttons and a countdown. newInstance puts the data in arguments and the
 * callback in a plain field. When the view state is restored, the data is bound, or the dialog
 * closes if it is missing. Each button and the countdown's end go through dismissWith, whose
 * atomic flag lets only the first of them reach the callback and dismiss.
 */
package app.belratra.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithCallback
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.DialogRoomBelraTraInvitationConfirmBinding
import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 互动挂麦邀请确认对话框
 *
 * 显示邀请信息，支持接受或拒绝邀请
 */
class BelraTraInvitationConfirmDialog : BaseBindingDialogFragment<DialogRoomBelraTraInvitationConfirmBinding>() {

    companion object {
        const val TAG = "RoomBelraTraInvitationConfirmDialog"
        const val ARG_USER_DATA = "userData"

        /**
         * 创建对话框实例
         *
         * @param userData 邀请用户数据
         * @param callback 邀请回调
         */
        fun newInstance(
            userData: HiChatInviteUserData,
            callback: InviteCallback? = null
        ): BelraTraInvitationConfirmDialog {
            // The callback is a field, not an argument, so an instance that the system recreates
            // with the no-arg constructor has a null callback; its actions then dismiss without
            // notifying anyone.
            return BelraTraInvitationConfirmDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_USER_DATA, userData)
                }
                this.callback = callback
            }
        }
    }

    interface InviteCallback {
        /**
         * 接受邀请
         * @param hasAccept true=仅开麦，false=开摄像头
         */
        fun onAccept(hasAccept: Boolean)

        /**
         * 拒绝邀请
         * @param hasReject true=点击拒绝，false=倒计时结束
         */
        fun onReject(hasReject: Boolean)
    }

    var callback: InviteCallback? = null
    /**
     * Becomes true on the first action; later clicks, or a countdown that ends after a click, are
     * ignored.
     */
    private val actionTaken = AtomicBoolean(false)
    /**
     * Lazy, so the arguments are read once, on first use in onRestoreViewState.
     */
    private val userData: HiChatInviteUserData? by lazy { parseUserData() }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setGravity(Gravity.BOTTOM)
            // Full width and 260 dp tall; the dim flag is cleared, so the room stays undimmed
            // behind the panel.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPxInt(260))
            setWindowAnimations(R.style.DialogBottomSlideAnim)
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        setCancelOnOutsideTouch(false)
        val data = userData
        if (data != null) {
            bindData(data)
        } else {
            // With no user data there is nothing to show; dismissAllowingStateLoss does not throw
            // if the state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun parseUserData(): HiChatInviteUserData? {
        return arguments?.getParcelable(ARG_USER_DATA)
    }

    /** 只处理第一次操作：通知回调后关闭对话框 */
    private fun dismissWith(action: (InviteCallback) -> Unit) {
        // compareAndSet changes false to true only once, so one path runs the callback and
        // dismisses; with a null callback the dialog still dismisses.
        if (actionTaken.compareAndSet(false, true)) {
            callback?.let(action)
            dismissAllowingStateLoss()
        }
    }

    private fun bindData(data: HiChatInviteUserData) {
        // 头像
        binding.ivAvatar.loadWithCallback(data.inviteeInfo?.avatar)
        // 昵称
        binding.tvName.text = data.inviteeInfo?.nickname

        // 倒计时
        startCountdown(data.waitSeconds ?: 15)

        // 开麦（点击后直接开麦，不打开摄像头）
        binding.vAudio.setOnClick {
            confirmAudio()
        }
        // 开摄像头
        updateVideoLockState(data.isVideoLock(), binding.ivVideoLock, binding.vVideo)
        binding.vVideo.setOnClick {
            onVideoClicked(data)
        }
        // 拒绝
        binding.tvReject.setOnClick {
            onRejectClicked()
        }
    }

    /** 同意仅开麦 - 直接触发开麦回调 */
    private fun confirmAudio() {
        dismissWith { notifyAudioAccepted(it) }
    }

    private fun notifyAudioAccepted(callback: InviteCallback) {
        callback.onAccept(true)
    }

    /** 同意并开摄像头 - 摄像头已锁定则提示，未锁定则接受并打开摄像头 */
    private fun onVideoClicked(data: HiChatInviteUserData) {
        // When locked, the dialog stays open and shows openVideoTips if it is present; when
        // unlocked, it calls onAccept(false), which the interface documents as opening the camera.
        if (data.isVideoLock()) {
            data.openVideoTips?.let { showToast(it) }
           return
        }else{
            dismissWith { notifyVideoRejected(it) }
        }
    }

    private fun notifyVideoRejected(callback: InviteCallback) {
        callback.onAccept(false)
    }

    /** 拒绝 */
    private fun onRejectClicked() {
        dismissWith { notifyRejected(it) }
    }

    private fun notifyRejected(callback: InviteCallback) {
        callback.onReject(true)
    }

    /** 更新摄像头锁定状态 */
    fun updateVideoLockState(isLocked: Boolean, ivLock: View, vVideo: View) {
        ivLock.visibility = if (isLocked) View.VISIBLE else View.GONE
        vVideo.alpha = if (isLocked) 0.6f else 1f
    }

    /** 开始倒计时 */
    @SuppressLint("SetTextI18n")
    fun startCountdown(seconds: Int) {
        // Runs in the fragment's lifecycleScope; each tick rewrites the reject button's text with
        // the remaining seconds, and onFinish rejects with onReject(false).
        lifecycleScope.countDown(seconds, onFinish = { onCountdownFinished() }) { remainingSeconds ->
            binding.tvReject.text = ResourcesHelper.getFormattedString(
                R.string.str_dialog_live_high_chat_invitation_tip10,
                remainingSeconds.toString()
            )
        }
        // 进度条在倒计时时长内走完
        binding.progressBarView.setProgress(100,timeMillis = seconds*1000)
    }
    /** 倒计时结束 - 自动拒绝 */
    private fun onCountdownFinished() {
        dismissWith { notifyTimedOut(it) }
    }
    private fun notifyTimedOut(callback: InviteCallback) {
        callback.onReject(false)
    }
}
