/*
 * Feeds every emitted bean, null included, to the helper first; a non-null bean then turns
 * view-pager swiping off while the current user holds a mic slot.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import kotlinx.coroutines.flow.FlowCollector
import app.room.panel.RoomPanelEvent

class BelraTraBeanCollector(
    private val helper: RoomVideoBelraTraHelper
) : FlowCollector<BelraTraViewBean?> {
    override suspend fun emit(value: BelraTraViewBean?) {
        onBeanChanged(value)
    }

    suspend fun onBeanChanged(bean: BelraTraViewBean?) {
        helper.handleBelraTraBean(bean)
        // A null bean still reaches the helper, but no panel event is posted.
        if (bean == null) return

        val selfId = ProfileServiceProvider.getUserId()
        val isSelfOnMai = bean.isOnMaiBit(selfId)

        helper.host().panelEvents().post(
            RoomPanelEvent.SetViewPagerUserInputEnabled(!isSelfOnMai)
        )
    }
}
