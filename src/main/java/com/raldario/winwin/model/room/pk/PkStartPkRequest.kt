package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

/**
 * 请求开始pk
 */
@Keep
data class PkStartPkRequest(
    val beInviterUserId: String,
    val oneMorePkFlag: Boolean = false
)
