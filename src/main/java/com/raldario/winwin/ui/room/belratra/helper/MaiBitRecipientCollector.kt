/*
 * Maps each emitted view bean to gift recipients and passes the list on, so every upstream
 * emission produces exactly one downstream emission, even when that list is empty.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将高聊状态中的上麦麦位转换为收礼人列表；状态或麦位为空时发送空列表。
 */
internal class MaiBitRecipientCollector(
    private val collector: FlowCollector<List<LiveRoomGiftRecipientBean>>,
) : FlowCollector<BelraTraViewBean?> {
    override suspend fun emit(value: BelraTraViewBean?) {
        val upperMaiBit = value?.getUpperMaiBit()
        val recipients = when {
            // A null bean or a null seat list both yield the empty list; otherwise seats map
            // one-to-one in order, so three seats give three recipients.
            value != null && upperMaiBit != null -> upperMaiBit.map { item ->
                LiveRoomGiftRecipientBean(
                    userId = item.uId,
                    avatar = item.avatar,
                    position = item.position,
                    tagText = item.positionShow,
                )
            }
            else -> emptyList()
        }
        collector.emit(recipients)
    }
}
