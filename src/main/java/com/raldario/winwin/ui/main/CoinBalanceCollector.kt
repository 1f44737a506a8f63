/*
 * Applies each non-null coin balance update to shared state. Totals, VIP data and user identity go
 * to the profile service. Game tab visibility is emitted to the main view model, and a VIP upsell
 * request may follow.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserCoinBalanceBean
import com.raldario.winwin.service.ProfileServiceProvider

internal class CoinBalanceCollector(
    private val viewModel: MainViewModel,
) : suspend (UserCoinBalanceBean?) -> Unit {

    override suspend fun invoke(value: UserCoinBalanceBean?) {
        // A null balance returns early, so previously stored profile values and the game tab state
        // stay unchanged.
        val balance = value ?: return
        // The stored total adds both balances, e.g. 120 coins plus 30 game coins stores 150.
        ProfileServiceProvider.setTotalCoins(balance.coinBalance + balance.gameCoinBalance)
        ProfileServiceProvider.setVip(balance.userVip)
        ProfileServiceProvider.setUserIdentity(balance.userIdentity)
        viewModel.gameTabVisible.emit(balance.showGameTab)
        // The VIP dialog is only offered to users without a VIP level
        if (balance.showVipDialog) {
            if (UserVipLevelHelper.UserVipLevelType.fromVipLevel(balance.userVip?.vipLevel) == UserVipLevelHelper.UserVipLevelType.NONE) {
                viewModel.requestVipUpsellOncePerDay()
            }
        }
    }
}
