package com.raldario.winwin.utils

import android.content.Context
import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.ShareInviteHelper

object InviteLinkGenerator {

    /**
     * 生成邀请分享链接
     * @param context 上下文
     * @param inviterUserId 邀请人的userId
     * @param inviteCode 邀请码
     * @param onLinkReady 链接生成成功回调
     * @param onError 链接生成失败回调
     */
    fun generateInviteLink(
        context: Context,
        inviterUserId: String,
        inviteCode: String,
        onLinkReady: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        val inviteLink = ShareInviteHelper.generateInviteUrl(context)

        // 第一个参数：邀请人
        // af_sub1 用于存储邀请人的用户ID
        inviteLink.addParameter("af_sub1", inviterUserId)

        // 第二个参数：邀请码
        // af_sub2 用于存储邀请码
        inviteLink.addParameter("af_sub2", inviteCode)

        inviteLink.generateLink(context, object : CreateOneLinkHttpTask.ResponseListener {
            override fun onResponse(s: String?) {
                if (s != null) {
                    onLinkReady(s)
                }
            }

            override fun onResponseError(s: String) {
                onError(s)
            }
        })
    }
}
