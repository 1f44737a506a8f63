package com.raldario.winwin.ui.room.users

import com.raldario.base.ext.AppLogUtils

/** 记录 IM 订阅者日志。 */
class TimSubscriptionLogger {

    /**
     * Writes one fixed debug line marking the users view model as an IM subscriber.
     */
    fun log() {
        AppLogUtils.debug("IM订阅者 LiveRoomUsersViewModel", "TimRepository")
    }
}
