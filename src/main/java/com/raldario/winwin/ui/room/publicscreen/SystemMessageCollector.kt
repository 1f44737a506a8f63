/*
 * Wraps each emitted string as a system public screen message and passes it to the view model.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import kotlinx.coroutines.flow.FlowCollector

/**
 * @desc 直播间系统消息
 */
class SystemMessageCollector(
    private val viewModel: LiveRoomPublicScreenViewModel,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The string becomes the body unchanged; only this type tag differs from the notice and
        // service collectors.
        val content = LiveRoomPublicScreenBean(
            msgType = LiveRoomEventType.PUBLIC_SCREEN_SYSTEM_MSG.type,
            msg = value
        )
        viewModel.addMessage(content)
    }
}
