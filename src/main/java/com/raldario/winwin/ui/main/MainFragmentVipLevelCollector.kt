/*
 * Sets the VIP badge image from the emitted VIP info's level; null info passes a null level to the
 * icon helper.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserVipBean
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentVipLevelCollector(
    private val fragment: MainFragment,
) : FlowCollector<UserVipBean?> {
    override suspend fun emit(value: UserVipBean?) {
        fragment.binding.ivVip.setImageResource(UserVipLevelHelper.getVipIcon(value?.vipLevel))
    }
}
