/*
 * For a non-null upsell result, saves the constructor's dayTip in MMKV under vip_upsell_day_tip,
 * then emits the result to the view model's vipUpsellInfoFlow.
 */
package com.raldario.winwin.ui.main

import com.raldario.base.ext.MmkvStore
import com.raldario.winwin.model.profile.ProfileVipUpsellInfoBean

internal class VipUpsellInterceptCollector(
    private val dayTip: Long,
    private val viewModel: MainViewModel,
) : suspend (ProfileVipUpsellInfoBean?) -> Unit {

    override suspend fun invoke(value: ProfileVipUpsellInfoBean?) {
        // A null result skips both the save and the emit.
        value ?: return
        MmkvStore.instance.put("vip_upsell_day_tip", dayTip)
        viewModel.vipUpsellInfoFlow.emit(value)
    }
}
