/*
 * Applies unread-notice data to the main screen's badges, tab markers, points tip and reward
 * count, then opens the reward dialog once if the view model's read flag is unset and rewards are
 * claimable.
 */
package com.raldario.winwin.ui.main

import android.graphics.Color
import android.view.View
import androidx.core.view.children
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.dpToPx
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.model.profile.MessageNoticeAllBean
import com.raldario.winwin.ui.main.widgit.MainTabItemView
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentNoticeCollector(
    private val fragment: MainFragment,
) : FlowCollector<MessageNoticeAllBean> {
    override suspend fun emit(value: MessageNoticeAllBean) {
        val bean = value
        fragment.menuPosition = bean.unreadNum
        fragment.binding.ivMenuNew.visibility =
            if (bean.unreadNum > 0 || MmkvStore.instance.getBoolean("app_orientation_set_guide_tip", true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        fragment.binding.ivEventNew.visibility =
            if (bean.eventNotice) View.VISIBLE else View.GONE
        fragment.binding.ivButGiftNew.visibility =
            if (bean.activityDayFreeCoin?.status == "PENDING") View.VISIBLE else View.GONE
        fragment.binding.tabMain.children.firstOrNull { it.tag == "VIP" }?.let { child ->
            if (child is MainTabItemView) {
                // A null vipDailyCoin is unequal to 1, so the marker is hidden.
                child.setNewVisible(bean.vipDailyCoin?.status == 1)
            }
        }
        fragment.updatePointsTip(bean.gamePoint)
        fragment.binding.tvRewardNew.visibility =
            if (bean.claimableRewardCnt > 0) View.VISIBLE else View.GONE
        fragment.binding.tvRewardNew.text = SpanTextBuilder.bindex(
            "${bean.claimableRewardCnt}",
            Color.parseColor("#B3002E"),
            1.0f.dpToPx()
        )
        // The flag is set before the count check, so later emissions never open the dialog, even
        // when the first had zero claimable rewards.
        if (fragment.viewModel.isNoticeRead) return
        fragment.viewModel.isNoticeRead = true
        if (value.claimableRewardCnt > 0) {
            fragment.showRewardDialog()
        }
    }
}
