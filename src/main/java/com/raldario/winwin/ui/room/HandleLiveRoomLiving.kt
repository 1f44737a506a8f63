/*
 * Copies the living status into indexState; a null bean leaves the state unchanged.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomLivingStatusBean

/** 更新直播状态 */
suspend fun LiveRoomViewModel.handleLiveRoomLiving(bean: LiveRoomLivingStatusBean?) {
    if (bean == null) return
    indexState.value = bean.status
}
