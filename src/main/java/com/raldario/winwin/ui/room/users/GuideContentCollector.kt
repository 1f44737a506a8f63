/*
 * Forwards guide content into the users view model's guide flow by copying four guide fields into
 * a drawer bean.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.main.MainDrawerGuideGameBean
import com.raldario.winwin.model.main.MainGuideContent

/**
 * 将引导内容映射为 [MainDrawerGuideGameBean]，然后 emit 到
 * [LiveRoomUsersViewModel.guideGameFlow]。
 */
class GuideContentCollector(private val viewModel: LiveRoomUsersViewModel) {

    suspend fun onGuideContent(content: MainGuideContent?) {
        // A null content or a null inner guideContent returns before the emit, so nothing reaches
        // guideGameFlow in those cases.
        if (content == null) return
        val guide = content.guideContent ?: return
        viewModel.guideGameFlow.emit(
            MainDrawerGuideGameBean(
                guide.avatar,
                guide.subjectId,
                guide.recommend,
                guide.multiplierStr
            )
        )
    }
}
