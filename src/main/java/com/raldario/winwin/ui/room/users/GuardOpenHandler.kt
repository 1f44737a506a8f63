/*
 * Applies a guard-open message: if it names the signed-in user, it patches that user through the
 * live room view model, then plays the guard-open animation for any user.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 守护开通处理器：更新当前用户的头像与守护信息，并交由视图模型继续处理
 */
class GuardOpenHandler(
    private val viewModel: LiveRoomUsersViewModel
) {
    suspend fun handle(msg: RoomMessage.RoomGuardOpenMsg) {
        val payload = msg.payload
        if (payload.userId == ProfileServiceProvider.getUserId()) {
            val headPicture = payload.headPicture
            // The head picture changes only when one is supplied and wearStatus is 1, but the
            // guard info below is replaced every time, with wearStatus stored as openStatus.
            if (!headPicture.isNullOrEmpty() && payload.wearStatus == 1) {
                viewModel.liveRoomViewModel?.updateCurrentUser { currentUser ->
                    currentUser.copy(headPicture = headPicture)
                }
            }

            viewModel.liveRoomViewModel?.updateCurrentUser { currentUser ->
                currentUser.copy(
                    guardInfo = LiveRoomUserInfoBean.LiveRoomGuardInfoBean(
                        level = payload.guardLevel,
                        medalName = payload.medalName,
                        openStatus = payload.wearStatus
                    )
                )
            }
        }
        viewModel.guardOpenAnim(payload)
    }
}
