/*
 * For each invitation collected, fetches an HTProtect token on the IO dispatcher. It then starts a
 * bind-invitation request through the view model's profile repository in the given scope. On each
 * result it clears the stored invitation info and sends any non-null reward to the view model's
 * invitation reward channel.
 */
package com.raldario.winwin.ui.main

import com.netease.htprotect.HTProtect
import com.raldario.winwin.model.profile.InvitationInfoBean
import com.raldario.winwin.model.profile.InvitationRewardInfoBean
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.service.ProfileServiceProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * File: InvitationInfoCollector.kt
 * Description: 邀请信息Sender
 */
class InvitationInfoCollector(
    private val scope: CoroutineScope,
    private val model: MainViewModel
) : FlowCollector<InvitationInfoBean> {

    override suspend fun emit(value: InvitationInfoBean) {
        // The token lookup runs on the IO dispatcher, and emit suspends until it returns, so the
        // request below starts only after a token is fetched.
        val token = withContext(Dispatchers.IO) {
            HTProtect.getToken().token
        }
        val repository = model.profileRepository
        scope.sendRequestInScope(
            repository.bindInvitation(token!!, value.inviteCode, value.inviterUserId)
        ) {
            onEach {
                // Clearing runs before the null check, so stored invitation info is dropped even
                // when a result carries no reward.
                ProfileServiceProvider.clearInvitationInfo()
                if (it == null) return@onEach
                model.invitationRewardChannel.send(it)
            }
        }
    }

}
