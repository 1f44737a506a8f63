package com.raldario.winwin.ui.room.belratra

/**
 * Has no body, so a call returns at once with no side effect.
 */
internal suspend fun setRoomMuteRemoveAction() {
    // Nothing further to do once the request has completed.
}
