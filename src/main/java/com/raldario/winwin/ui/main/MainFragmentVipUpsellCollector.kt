/*
 * Wraps each emitted upsell info in a VIP upsell dialog and enqueues it; nothing is shown when the
 * fragment's dialog queue is null.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.ProfileVipUpsellInfoBean
import com.raldario.winwin.ui.main.widgit.vip.VipUpsellDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentVipUpsellCollector(
    private val fragment: MainFragment,
) : FlowCollector<ProfileVipUpsellInfoBean> {
    override suspend fun emit(value: ProfileVipUpsellInfoBean) {
        fragment.dialogQueue?.enqueue(VipUpsellDialogFragment.newInstance(value))
    }
}
