/*
 * Forwards each activity reward task value, null included, into the main view model's activity
 * reward channel, suspending while the channel cannot accept it.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.ActivityRewardTaskBean

internal class ActivityRewardTaskCollector(
    private val viewModel: MainViewModel,
) : suspend (ActivityRewardTaskBean?) -> Unit {

    override suspend fun invoke(value: ActivityRewardTaskBean?) {
        viewModel.activityRewardChannel.send(value)
    }
}
