/*
 * A bottom-sheet dialog asks the user to accept or reject a team PK invite and auto-rejects after
 * 15 seconds. Accept, reject and timeout all go through invokeCallback. An atomic flag there lets
 * only the first of them reach the callback and dismiss the dialog. The invite message travels in
 * the fragment arguments. If it is missing, the dialog closes before the countdown starts.
 */
package app.pk.invite

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkInvitationTeamConfirmDialogBinding
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @title PkTeamInviteDialog
 * PK邀请对话框
 *
 * 显示PK邀请确认界面，并处理用户的接受或拒绝操作
 */
class PkTeamInviteDialog() : BaseBindingDialogFragment<LiveRoomPkInvitationTeamConfirmDialogBinding>() {

    companion object {
        /**
         * Only the message goes into the Bundle; the callback is a plain field, so a fragment
         * recreated by the system has a null callback.
         */
        fun newInstance(message: PkInviteImMessage?, callback: InviteCallback?=null):PkTeamInviteDialog{
            val args = Bundle()
            args.putParcelable("pkInviteImMessage", message)

            val fragment = PkTeamInviteDialog()
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }
    var callback: InviteCallback? = null
    /**
     * Read on first use from the arguments written by newInstance.
     */
    val message: PkInviteImMessage? by lazy {
        arguments?.getParcelable("pkInviteImMessage")
    }
    private val rejectText by lazy { getString(R.string.str_room_pk_initiate_reject) }
    //15秒后自动拒绝
    private val countdownSeconds = 15L
    // 防重原子标志
    private val callbackInvoked = AtomicBoolean(false)

    interface InviteCallback {
        fun onAccept()

        fun onResponse(resp: Boolean)
    }

    /**
     * compareAndSet lets exactly one caller through, so a click racing with the timeout cannot
     * report twice or dismiss twice.
     */
    private fun invokeCallback(action: InviteCallback.() -> Unit) {
        // 仅第一次执行
        if (!callbackInvoked.compareAndSet(false, true)) return
        callback?.action()
        dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // Each tick rewrites the reject label with the seconds value given to onTick. onFinish
        // reports onResponse(false), while a manual reject reports onResponse(true).
        lifecycleScope.countDown(
            countdownSeconds,
            onFinish = {
                //倒计时结束，自动拒绝
                invokeCallback { onResponse(false) }
            },
            onTick = {
                binding.tvReject.text = "$rejectText (${it}s)"
            },
        )
    }

    override fun initData() {

    }

    /**
     * Full width, 278 dp high, pinned to the bottom and animated in with the bottom slide style.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // 设置对话框尺寸
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 278.dpToPxInt())
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        //底部往上滑出
        lp?.windowAnimations = R.style.DialogBottomSlideAnim
        window?.setAttributes(lp)
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        //仅能取消、拒绝、接受，不能点外取消
        setCancelOnOutsideTouch(false)
        binding.tvReject.text =
            ResourcesHelper.getString2(R.string.str_room_pk_initiate_reject).build(
                Color.parseColor("#8000B3"),
                2f.dpToPx(),
            )
        binding.tvConfirm.text =
            ResourcesHelper.getString2(R.string.str_room_pk_initiate_confirm).build(
                Color.parseColor("#813E07"),
                2f.dpToPx(),
            )
        // Without a message there is nothing to show, so the dialog closes and returns before the
        // countdown and click handlers are set up.
        message?:let {
            dismissAllowingStateLoss()
            return
        }
        binding.tvTip1.text =
            ResourcesHelper.getFormattedString(
                R.string.str_room_pk_initiate_tab_team_tip7,
                message?.getPkTeamTypeEnum()?.typeName().orEmpty()
            )
        // message is non-null here because of the early return above.
        binding.mRoomPkTeamInvitationConfirmView.setData(message!!)
        startCountdown()
        binding.tvConfirm.setOnClick {
            invokeCallback { onAccept() }
        }
        binding.tvReject.setOnClick {
            invokeCallback { onResponse(true) }
        }
    }


}
