/*
 * Emits each notice bundle to the view model, then sets the profile service's enabled flag from
 * the task reward claim status. Each claim info whose id is new to the view model's tagSet
 * produces one drawer guide message.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.main.MainDrawerGuideTaskBean
import com.raldario.winwin.model.profile.MessageNoticeAllBean
import com.raldario.winwin.service.ProfileServiceProvider

internal class NoticeGuideCollector(
    private val viewModel: MainViewModel,
) : suspend (MessageNoticeAllBean) -> Unit {

    override suspend fun invoke(value: MessageNoticeAllBean) {
        val notice = value
        viewModel.noticeEvents.emit(notice)
        // The flag is true only when the status equals 1, so a missing claim or any other status
        // sets it to false.
        ProfileServiceProvider.setEnabled(notice.taskRewardClaim?.status == 1)
        val infos = notice.taskRewardClaim?.infos ?: return
        for (info in infos) {
            // tagSet filters by id across calls, so a repeated id, within one list or in a later
            // notice, emits no second message.
            if (info.id !in viewModel.tagSet) {
                viewModel.tagSet.add(info.id)
                viewModel.messageEvents.emit(MainDrawerGuideTaskBean(info.taskEnTitle))
            }
        }
    }
}
