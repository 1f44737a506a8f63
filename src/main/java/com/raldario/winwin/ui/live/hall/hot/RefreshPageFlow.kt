package com.raldario.winwin.ui.live.hall.hot

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

/**
 * 只保留刷新得到的成功状态
 */
internal fun Flow<Any>.refreshPages() = this
    .filterIsInstance<PagedHelper.PageState.Success<LiveVideoRoomListBean>>()
    .filter { it.isRefresh }
