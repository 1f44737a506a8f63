/*
 * Sets the owner's status to 1 only when eventType equals ownerUserId.
 */
package com.raldario.winwin.ui.room

/** 关注的是主播时更新主播状态 */
suspend fun LiveRoomViewModel.handleFollowHost(eventType: String, payload:Any) {
    if (eventType == ownerUserId) {
        updateUserStatus(ownerUserId, 1)
    }
}
