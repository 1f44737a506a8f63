/*
 * Loads paged message notices of one type through the profile repository, passing the type as the
 * paging key to a helper bound to this view model; refresh starts each load.
 */
package com.raldario.winwin.ui.message.notification

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.MessageNoticeMsgDetailBean
import kotlinx.coroutines.flow.Flow

class MessageNoticeViewModel(private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()) : BaseViewModel() {
    val pagedHelper = object : PagedHelper<MessageNoticeMsgDetailBean?, Int>(this) {
        private fun fetchNotices(page: Int, size: Int, type: Int): Flow<MessageNoticeMsgDetailBean?> = profileRepo.getMessageNoticeDetail(type, page, size)
        // A page counts as empty when the response itself is null or when its records are null or
        // empty.
        override fun isEmptyPage(item: MessageNoticeMsgDetailBean?): Boolean = item?.records.isNullOrEmpty()
        // The key is the notice type, and the repository takes its arguments in the order type,
        // page, size.
        override fun fetchPage(page: Int, size: Int, key: Int): Flow<MessageNoticeMsgDetailBean?> = fetchNotices(page, size, key)
    }

    fun refresh(type: Int, forceRefresh: Boolean = false) {
        pagedHelper.load(forceRefresh, type)
    }
}
