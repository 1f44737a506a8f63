/*
 * Wraps a flow of nullable view beans as a flow of recipient lists; each collect call collects the
 * source again through a fresh mapping collector.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将高聊状态流映射为麦位收礼人列表流。
 */
internal class MaiBitRecipientFlow(
    private val source: Flow<@JvmSuppressWildcards BelraTraViewBean?>,
) : Flow<List<LiveRoomGiftRecipientBean>> {
    override suspend fun collect(collector: FlowCollector<List<LiveRoomGiftRecipientBean>>) {
        source.collect(MaiBitRecipientCollector(collector))
    }
}
