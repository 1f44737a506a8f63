/*
 * Account settings screen that shows the current user's avatar, ID and nickname and offers two
 * actions. The delete-user entry opens a web page directly. The log-out entry first shows a
 * confirmation tip dialog. Confirming it sends the repository's updateFcmToken request through
 * sendReq, and LoginServiceProvider.logout runs in that request's completion callback. Profile
 * data is filled in initView, and the click handlers are attached in onViewsReady.
 */
package com.raldario.winwin.ui.profile.system

import android.os.Bundle
import com.raldario.base.BaseFragment
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.databinding.ProfileSettingsAccountFragmentBinding
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.web.WebRoutes
import app.ui.dialogs.CommonTipDialogBuilder
import tipdialog.showTipDialogWithFragment
import app.common.dialog.CommonTipDialog

class ProfileSettingsAccountFragment : BaseFragment<ProfileSettingsAccountFragmentBinding>() {

    /**
     * 跳转注销页面
     */
    private fun requestLogout() {
        // The current orientation is passed as a flag: 1 in portrait, 0 otherwise.
        WebNavigator.openWebPage(WebRoutes.LOGOUT, if (isPortrait()) 1 else 0)
    }

    private fun showLogoutDialog(fragment: ProfileSettingsAccountFragment) {
        fragment.showTipDialogWithFragment { setupLogoutTipDialog(fragment, this) }
    }

    private fun setupLogoutTipDialog(
        fragment: ProfileSettingsAccountFragment,
        builder: CommonTipDialogBuilder
    )
    {
        builder.apply {
            setTitleRes(R.string.str_profile_account_logout_confirm_tip)
            setConfirmButton{sendLogoutRequest(fragment,it)}
        }
    }

    private fun sendLogoutRequest(fragment: ProfileSettingsAccountFragment, it: CommonTipDialog) {
        // Logout is chained after this request rather than called directly, so the local logout
        // waits until the request finishes.
        fragment.sendReq(RepositoryProvider.instance.getSettingsRepository().updateFcmToken("", 2), true) {
            buildLogoutRequest(this)
        }
    }

    private fun buildLogoutRequest(sendReq: ViewModelReqBuilder<Any>) {
        sendReq.onCompletion {
            LoginServiceProvider.logout()
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.tvDeleteUser.setOnClick {
            requestLogout()
        }

        binding.tvLogOut.setOnClick { showLogoutDialog(this) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If no user info is available, the views keep their layout defaults.
        ProfileServiceProvider.getUserInfo()?.let {
            binding.ivAvatar.loadWithPlaceholder(it.avatar)
            binding.tvUserId.text = "ID: ${it.userNo}"
            binding.tvNikeName.text = it.nickname.toString()
        }
    }
}
