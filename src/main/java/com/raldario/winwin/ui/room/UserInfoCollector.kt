/*
 * Applies each incoming user profile to the current user in the view model's room info state. Only
 * avatar, nickname and sex are copied over. emit simply calls updateCurrentUser, so this class can
 * be passed to a flow's collect or called directly.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.profile.UserInfoBean

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 用户信息更新处理器
 */
class UserInfoCollector(private val viewModel: LiveRoomViewModel) : FlowCollector<UserInfoBean> {
    override suspend fun emit(value: UserInfoBean) {
        updateCurrentUser(value)
    }

    /**
     * 用最新的用户资料更新房间中的当前用户信息
     */
    suspend fun updateCurrentUser(bean: UserInfoBean) {
        // 原子更新；currentUser 为 null 时保持原值
        viewModel.roomInfoState.update { info ->
            val currentUser = info?.currentUser ?: return@update info
            // copy keeps every other field of the room info and of the current user unchanged.
            info.copy(
                currentUser = currentUser.copy(
                    avatar = bean.avatar,
                    nickname = bean.nickname,
                    sex = bean.sex
                )
            )
        }
    }
}
