/*
 * Pushes a non-null reward sum into the view model's tip flow. A null emits nothing.
 */
package com.raldario.winwin.ui.room.users

/**
 * 任务总奖励：非空时直接 emit 数值到 [LiveRoomUsersViewModel.tipFlow]。
 */
class TaskHostSumRewardCollector(private val viewModel: LiveRoomUsersViewModel) {

    suspend fun onSumReward(value: Int?) {
        if (value == null) return
        viewModel.tipFlow.emit(value)
    }
}
