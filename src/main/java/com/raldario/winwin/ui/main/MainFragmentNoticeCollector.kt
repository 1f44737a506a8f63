package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.MessageNoticeAllBean
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentNoticeCollector(
    private val fragment: MainFragment,
) : FlowCollector<MessageNoticeAllBean> {
    override suspend fun emit(value: MessageNoticeAllBean) {
        // The flag is set before the count check, so only the first emission can show the dialog.
        if (fragment.viewModel.isNoticeRead) return
        fragment.viewModel.isNoticeRead = true
        if (value.claimableRewardCnt > 0) {
            fragment.showRewardDialog()
        }
    }
}
