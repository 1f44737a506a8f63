/*
 * Shows a centered, fixed-size card dialog for a user whose profile bean is passed in through the
 * fragment arguments by show(). initData fills the avatar, nickname, sex label and icon, and the
 * formatted user number, which is also bound through the setOnLongCopy helper. The avatar opens an
 * image viewer and the menu icon drops a report popup. The reply icon posts an OpenChatPanel event
 * to the activity-scoped LiveRoomManViewModel and then closes the dialog. The jump text opens a
 * web page through an ACTION_VIEW intent.
 */
package com.raldario.winwin.ui.room.info.external

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ActivityUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.databinding.LiveRoomExternalUserInfoCardDialogFragmentBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.model.room.external.LiveRoomExternalUserInfoBean
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import app.live.menu.ReportMenuPopup
import app.ui.dialogs.setOnLongCopy as bindUserNo
import app.ui.dialogs.formatId
import app.ui.dialogs.loadImage
import app.ui.dialogs.showImageViewer

class LiveRoomExternalUserInfoCardDialogFragment :
    BaseBindingDialogFragment<LiveRoomExternalUserInfoCardDialogFragmentBinding>() {

    /**
     * Scoped to the host activity, so events sent here reach observers that outlive this dialog.
     */
    private val viewModel: LiveRoomManViewModel by activityViewModels()

    /**
     * Read from the arguments on each access; it is null when the fragment was not created through
     * show().
     */
    val userInfo: LiveRoomExternalUserInfoBean?
        get() = arguments?.getParcelable(ARG_USER_INFO)

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The 345 by 220 dp size is converted to pixels; a null window skips both calls.
        window?.setLayout(dpToPxInt(345), dpToPxInt(220))
        window?.setGravity(Gravity.CENTER)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivAvatar.setOnClick { showAvatarPreview() }
        binding.ivMenu.setOnClick { showMenuPopup() }
        binding.ivTa.setOnClick { replyAndDismiss() }
        binding.tvJump.setOnClick { openDownloadPage() }
    }

    override fun initData() {
        super.initData()
        // With no user info, the views keep their layout defaults.
        userInfo?.let {
            binding.ivAvatar.loadImage(it.avatar)
            binding.tvNikeName.text = it.nickname
            val sex = UserSexType.fromSex(it.sex)
            binding.tvSex.text = sex.text
            binding.ivSex.setImageResource(sex.iconRes)
            binding.tvUserId.text = it.userNo.formatId()
            binding.tvUserId.bindUserNo(it.userNo)
        }
    }

    private fun showAvatarPreview() {
        // Returns silently when there is no user info to preview.
        val user = userInfo ?: return
        showImageViewer(user.avatar, childFragmentManager)
    }

    private fun showMenuPopup() {
        val popup = ReportMenuPopup(requireContext())
        // Anchored below ivMenu, shifted 12 dp horizontally and 2 dp down, and aligned to the
        // anchor's end edge.
        popup.showAsDropDown(
            binding.ivMenu,
            dpToPxInt(12),
            dpToPxInt(2),
            Gravity.END
        )
    }

    private fun replyAndDismiss() {
        // The event is sent before dismissal; the first reply field is left empty, and sex and
        // nickname may be null.
        viewModel.sendEvent(
            RoomPanelEvent.OpenChatPanel(
                ReplyUserInfoBean(
                    "",
                    userInfo?.sex,
                    userInfo?.nickname
                )
            )
        )
        // This allows closing even after the state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    private fun openDownloadPage() {
        // Any failure, such as no app handling the view intent, is swallowed, and the user gets no
        // feedback.
        runCatching {
            ActivityUtils.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://h5.app.example/download/idol")
                )
            )
        }
    }

    companion object {
        private const val ARG_USER_INFO = "userInfo"

        /**
         * The dialog is cancelable by default, and the default tag is the class name.
         */
        fun show(
            userInfo: LiveRoomExternalUserInfoBean,
            manager: FragmentManager?,
            cancelable: Boolean = true,
            tag: String = "LiveRoomExternalUserInfoCardDialogFragment"
        ) {
            showDialog(
                LiveRoomExternalUserInfoCardDialogFragment()
                    .apply {
                        // Storing the bean as a parcelable argument lets userInfo be restored when
                        // the fragment is recreated.
                        arguments = Bundle().apply {
                            putParcelable(ARG_USER_INFO, userInfo)
                        }
                    },
                manager,
                cancelable,
                tag
            )
        }
    }
}
