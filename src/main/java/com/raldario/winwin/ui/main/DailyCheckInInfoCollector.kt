/*
 * Copies each daily check-in info value, null included, into the view model's dailyCheckInState,
 * replacing whatever value it held before.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.DailyCheckInInfoBean

internal class DailyCheckInInfoCollector(
    private val viewModel: MainViewModel,
) : suspend (DailyCheckInInfoBean?) -> Unit {

    override suspend fun invoke(value: DailyCheckInInfoBean?) {
        viewModel.dailyCheckInState.value = value
    }
}
