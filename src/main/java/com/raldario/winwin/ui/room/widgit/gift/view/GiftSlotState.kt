package com.raldario.winwin.ui.room.widgit.gift.view

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 插槽状态数据类
 */
@Keep
data class GiftSlotState(
    var isShow: AtomicBoolean = AtomicBoolean(false),
    var stateFlow: MutableStateFlow<Long> = MutableStateFlow(0L),
    var job: Job? = null
)
