/*
 * Handles daily check-in info by ignoring null, clearing the view model's check-in state, then
 * opening today's rewards if unclaimed and no reward dialog is showing.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.DailyCheckInInfoBean
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentDailyCheckInCollector(
    private val fragment: MainFragment,
) : FlowCollector<DailyCheckInInfoBean?> {
    override suspend fun emit(value: DailyCheckInInfoBean?) {
        value ?: return
        fragment.viewModel.dailyCheckInState.value = null
        if (value.claimed || fragment.viewModel.isRewardDialogShowing) return
        // If the collecting coroutine is cancelled during this 800 ms pause, the rewards screen is
        // not opened.
        delay(800)
        ProfileServiceProvider.startTodayRewards(fragment.requireContext(), value)
    }
}
