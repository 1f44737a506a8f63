/*
 * Forwards a battle state payload to the callback given at construction.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleStateBean

/**
 * 对战状态回调，数据为空时不通知。
 */
internal class BattleStateLambda(
    private val callback: (HiChatBattleStateBean) -> Unit
) {
    suspend operator fun invoke(payload: HiChatBattleStateBean?) {
        // A null payload returns early, so the callback never receives null and is not invoked.
        val data = payload ?: return
        callback(data)
    }
}
