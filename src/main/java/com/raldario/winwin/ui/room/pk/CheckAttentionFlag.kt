/*
 * Reports a user's follow flag from an attention list through a callback.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.model.profile.ListAnchorAttentionBean

/**
 * 校验关注状态
 */
internal fun checkAttentionFlag(
    list: List<ListAnchorAttentionBean>?,
    friendUserId: String,
    onFollow: (Boolean) -> Unit,
) {
    // A null list or no matching userId reports false.
    onFollow(list?.find { it.userId == friendUserId }?.attentionFlag ?: false)
}
