/*
 * Shows a full-screen dialog with a dimmed background that plays a one-time upgrade video, with
 * the user's identity icon and a tip text placed into it, then closes itself. newInstance stores
 * the identity bean in the arguments under "identity". onRestoreViewState sets up animView, then
 * starts a coroutine that reads the bean back and passes it to playAnimation. Every path ends in
 * dismissAllowingStateLoss: a missing bean, a failed bitmap load, or either playback callback.
 * onDestroyView stops any playback that is still running.
 */
package com.raldario.winwin.ui.identity

import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.tencent.qgame.animplayer.util.ScaleType
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadBitmapSync
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.IdentityUpgradeAnimDialogFragmentBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.ui.room.widgit.gift.playAsset
import app.base.dialog.BaseBindingDialogFragment
import kotlinx.coroutines.launch

/**
 * 用户身份升级动效弹窗。
 */
class IdentityUpgradeAnimDialogFragment :
    BaseBindingDialogFragment<IdentityUpgradeAnimDialogFragmentBinding>() {

    /**
     * The dim flag is added after super, so it is applied on top of the base window setup.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // 背景变暗
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun isFullScreen(): Boolean = true

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.animView.apply {
            // 铺满裁剪居中播放
            setScaleType(ScaleType.CENTER_CROP)
            // In landscape the view gets a fixed width of 375dp. In portrait the layout's own
            // width is kept.
            if (isLandscape()) {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 375.dpToPxInt()
                }
            }

        }
        // The elvis branch runs only when no bean was passed. playAnimation returns Unit, so the
        // let result is never null once a bean exists.
        lifecycleScope.launch {
            readIdentityBean()?.let {
                playAnimation(it)
            }?:dismissAllowingStateLoss()
        }
    }

    /**
     * The icon is decoded synchronously at 180x180 from the resource for the bean's level. If
     * decoding returns null, the dialog is dismissed before the view is touched.
     */
    private suspend fun playAnimation(identityBean: UserInfoExtraBean.UserIdentityBean) {
        val context = Utils.getApp()
        val identityIconRes = UserIdentityLevelHelper.getIdentityIconRes(identityBean.level)
        val identityBitmap = context.loadBitmapSync(identityIconRes, 180, 180) ?: run {
            dismissAllowingStateLoss()
            return
        }
        val tip = ResourcesHelper.getString(R.string.str_user_identity_upgrade_tip, identityBean.name)
        binding.animView.apply {
            // Stopping first clears any earlier playback before the single-loop play starts.
            stopPlay()
            setLoop(1)
            // The keys "img1" and "txt1" carry the bitmap and the tip into playAsset. Both
            // trailing lambdas dismiss the dialog, so whichever one playAsset invokes closes it.
            playAsset(
                "identity_upgrade_anim.mp4",
                mapOf("img1" to identityBitmap),
                mapOf("txt1" to tip),
                {
                    dismissAllowingStateLoss()
                },
                {
                    dismissAllowingStateLoss()
                }
            )
        }
    }

    /**
     * Returns null when there are no arguments or when the "identity" key was never stored.
     */
    private fun readIdentityBean(): UserInfoExtraBean.UserIdentityBean? {
        return arguments?.getParcelable("identity")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.animView.stopPlay()
    }

    companion object {
        /**
         * A null bean is still stored, and the dialog then dismisses itself as soon as its view
         * state is restored.
         */
        fun newInstance(bean: UserInfoExtraBean.UserIdentityBean?): IdentityUpgradeAnimDialogFragment {
            val fragment = IdentityUpgradeAnimDialogFragment()
            val bundle = Bundle().apply {
                putParcelable("identity", bean)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
