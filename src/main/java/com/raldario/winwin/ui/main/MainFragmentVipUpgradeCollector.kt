/*
 * Queues a VIP upgrade animation dialog for the emitted level; if the fragment's dialog queue is
 * null, the emission is dropped.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.ProfileVipUpsellStatesBean
import com.raldario.winwin.ui.main.widgit.vip.VipUpgradeAnimDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentVipUpgradeCollector(
    private val fragment: MainFragment,
) : FlowCollector<ProfileVipUpsellStatesBean> {
    override suspend fun emit(value: ProfileVipUpsellStatesBean) {
        fragment.dialogQueue?.enqueue(VipUpgradeAnimDialogFragment.newInstance(value.vipLevel, true))
    }
}
