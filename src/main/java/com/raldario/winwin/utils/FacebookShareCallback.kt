/*
 * Turns a Facebook share result into app behaviour. Success runs the caller's lambda. Cancel and
 * error both show the same share-failed toast, and an error is also written to the debug log.
 */
package com.raldario.winwin.utils

import com.facebook.FacebookException
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.ToastExt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.facebook.FacebookCallback
import com.facebook.share.Sharer as FacebookSharer

// 封装Facebook的回调
class FacebookShareCallback(
    private val onShareSuccess: () -> Unit,
) : FacebookCallback<FacebookSharer.Result> {
    override fun onCancel() {
        ToastExt.showToast(ResourcesHelper.getString2(R.string.str_room_share_failed))
    }

    override fun onSuccess(result: FacebookSharer.Result) {
        onShareSuccess.invoke()
    }

    override fun onError(error: FacebookException) {
        AppLogUtils.debug("onError $error", "xxx")
        ToastExt.showToast(ResourcesHelper.getString2(R.string.str_room_share_failed))
    }

}
