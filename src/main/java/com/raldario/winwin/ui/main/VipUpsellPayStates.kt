package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.UserVipBean
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * Polls the VIP upsell state up to [repeatCount] times, waiting [intervalMs] before each attempt.
 * Publishes the state and updates the VIP level once it reports VIP; signals [MainViewModel.refreshEvents]
 * after the last attempt fails to do so.
 */
internal suspend fun pollVipUpsellStates(
    repeatCount: Int,
    intervalMs: Long,
    model: MainViewModel,
) {
    repeat(repeatCount) { index ->
        delay(intervalMs)
        // A timeout or error counts as a non-VIP attempt instead of ending the poll.
        runCatching {
            withTimeout(5000L) { model.profileRepository.getVipUpsellStates().first() }
        }.getOrNull()?.takeIf { it.vipStatus }?.let { state ->
            model.vipUpsellStatesFlow.emit(state)
            ProfileServiceProvider.setVip(UserVipBean(vipLevel = state.vipLevel))
            return
        }
        // Only the last attempt signals a refresh; with a repeatCount of zero nothing is emitted.
        if (index == repeatCount - 1) {
            model.refreshEvents.emit(Unit)
            return
        }
    }
}
