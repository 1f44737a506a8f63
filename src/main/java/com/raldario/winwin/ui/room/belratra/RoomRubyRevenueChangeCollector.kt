package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean

internal class RoomRubyRevenueChangeCollector(
    private val model: LiveRoomBelraTraViewModel
) : suspend (RoomMessage.RoomRubyRevenueChange) -> Unit {

    /**
     * Updates the current BelraTraViewBean in place and skips other state types; emitEventDefault
     * runs either way.
     */
    override suspend fun invoke(change: RoomMessage.RoomRubyRevenueChange) {
        (model.belraTraState.value as? BelraTraViewBean)?.roomRubyRevenueBo = change.payload
        model.emitEvent()
    }
}
