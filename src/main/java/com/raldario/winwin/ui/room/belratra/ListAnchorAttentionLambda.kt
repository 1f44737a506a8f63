/*
 * Tells the callback whether the user with the given userId is followed, by searching an attention
 * list.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.model.profile.ListAnchorAttentionBean

/**
 * 关注列表回调：取第一个 userId 匹配的条目的关注状态，未找到时为 false。
 */
internal class ListAnchorAttentionLambda(
    private val callback: (Boolean) -> Unit,
    private val userId: String
) {
    suspend operator fun invoke(payload: List<ListAnchorAttentionBean>?) {
        // A null list is treated as empty, so the callback still runs and receives false.
        val data = payload ?: emptyList()
        callback(data.firstOrNull { it.userId == userId }?.attentionFlag ?: false)
    }
}
