/*
 * Bottom-sheet shown while a PK invitation is waiting, with the avatar of the user passed to
 * create, a rotating avatar background and a cancel button. The user is kept in arguments under
 * "userBean", so it survives re-creation, but onCancel is a plain field and does not. A tap on
 * cancel only calls onCancel, so closing the dialog is left to whoever set it. The rotation starts
 * when the view state is restored and is cancelled in onDetach.
 */
package com.raldario.winwin.ui.room.pk.dialog

import androidx.core.graphics.toColorInt
import com.raldario.base.R
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.databinding.LiveRoomPkInvitationIngDialogBinding
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import app.base.dialog.BaseBindingDialogFragment

class PkInvitationIngDialog : BaseBindingDialogFragment<LiveRoomPkInvitationIngDialogBinding>() {

    companion object {
        fun create(userBean: PkInvitationUserBean) : PkInvitationIngDialog {
            val args = android.os.Bundle().apply {
                putParcelable("userBean", userBean)
            }
            return PkInvitationIngDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * Only the avatar is used. Missing arguments or a null avatar leave the avatar image unloaded.
     */
    private val userBean: PkInvitationUserBean? by lazy { arguments?.getParcelable("userBean") }

    override fun initData() {

    }


    /**
     * Called on a cancel tap. The dialog never dismisses itself here, and a null handler makes the
     * tap do nothing.
     */
    var onCancel:(() ->Unit)? = null

    override fun configureWindow(window: android.view.Window?) {
        super.configureWindow(window)
        window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            dpToPxInt( 278)
        )
        val params = window?.attributes
        params?.gravity = android.view.Gravity.BOTTOM
        // R here is com.raldario.base.R, so this style comes from the base module. That is why the
        // winwin string below is fully qualified.
        params?.windowAnimations = R.style.BaseBottomSheetAnimation
        if (window != null) {
            window.attributes = params

        }
    }

    // Rotates the avatar background while the invitation is pending
    val rotateAnimator by lazy {
        // Lazy, so it is built from binding when it is first started. It turns to an absolute
        // rotation of 360 degrees over 10000 ms once, and nothing here repeats it.
        binding.ivAvatarBg.animate()
            .rotation(360f)
            .setDuration(10000)
    }

    override fun onRestoreViewState(savedInstanceState: android.os.Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.tvCancel.text = ResourcesHelper.getString2(com.raldario.winwin.R.string.str_room_pk_initiate_cancel).toSpanText(
            "#8000B3".toColorInt(),
            spacingPx = dpToPx( 2f)
        )
        rotateAnimator.start()
        userBean?.let { userBean ->
            userBean.avatar?.let {
                binding.ivAvatar.loadImage(it)
            }
        }
        binding.tvCancel.setOnClick {
            onCancel?.invoke()

        }

    }

    override fun onDetach() {
        // Stops the rotation before the fragment leaves its host.
        rotateAnimator.cancel()
        super.onDetach()
    }
}
