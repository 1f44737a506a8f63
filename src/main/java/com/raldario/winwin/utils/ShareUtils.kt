package com.raldario.winwin.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.raldario.base.ext.ToastExt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R

/**
 * 分享链接到三方应用：Facebook 走分享对话框，其余应用用 ACTION_SEND 指定包名；
 * 应用未安装时提示分享失败。
 */
class ShareUtils {

    enum class ShareType(val value: String) {
        LINK("link"),
        FACE_BOOK("facebook"),
        TWITTER("twitter"),
        TELEGRAM("telegram"),
        WHATS_APP("whatsapp"),
        INSTAGRAM("instagram");

        companion object {
            /** Unknown types copy the link, like LINK. */
            fun fromValue(value: String?): ShareType =
                entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: LINK
        }
    }

    fun facebook(link: String) {
        val activity = ActivityUtils.getTopActivity() as? ComponentActivity ?: return shareFailed()
        val dialog = ShareDialog(activity)
        dialog.registerCallback(CallbackManager.Factory.create(), FacebookShareCallback {})
        dialog.show(ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build())
    }

    fun twitter(link: String) = sendTo("com.twitter.android", link)

    fun telegram(link: String) = sendTo("org.telegram.messenger", link)

    fun whatsApp(link: String) = sendTo("com.whatsapp", link)

    fun instagram(link: String) = sendTo("com.instagram.android", link)

    private fun sendTo(packageName: String, link: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
            setPackage(packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            Utils.getApp().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            shareFailed()
        }
    }

    private fun shareFailed() {
        ToastExt.showToast(ResourcesHelper.getString2(R.string.str_room_share_failed))
    }
}
