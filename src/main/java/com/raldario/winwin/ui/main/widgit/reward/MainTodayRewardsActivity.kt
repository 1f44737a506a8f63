/*
 * Shows the daily check-in rewards from a DailyCheckInInfoBean carried by the launching intent.
 * Floors up to the current cycle day light up, and the turntable gets its prize levels; it is
 * locked when the reward is claimed or no spins are left. A spin stops at the server's first index
 * and then opens the claim dialog. Tapping the sign-in figure opens the same dialog directly.
 */
package com.raldario.winwin.ui.main.widgit.reward

import android.os.Bundle
import com.raldario.base.BaseActivity
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.databinding.MainTodayRewardsActivityBinding
import com.raldario.winwin.model.profile.DailyCheckInInfoBean

/**
 * 首页 - 今日奖励（每日签到）：7 天签到进度、大转盘、领取。
 * 由 ProfileServiceProvider.startTodayRewards 带 "dailyCheckInInfo" 打开。
 */
class MainTodayRewardsActivity : BaseActivity<MainTodayRewardsActivityBinding>() {

    /**
     * The intent is read again on every access; the value is null when the extra is absent.
     */
    private val dailyCheckInInfo: DailyCheckInInfoBean?
        get() = intent.getParcelableExtra("dailyCheckInInfo")

    override fun initView(savedInstanceState: Bundle?) {
        val info = dailyCheckInInfo ?: run {
            finish()
            return
        }
        // 今天（循环中的第几天）及之前的天数点亮
        val days = listOf(binding.vFloorDay1, binding.vFloorDay2, binding.vFloorDay3, binding.vFloorDay4,
            binding.vFloorDay5, binding.vFloorDay6, binding.vFloorDay7)
        // Example: cycleDay 3 selects indexes 0 to 2, 0 selects none, and 7 or more selects all
        // seven.
        days.forEachIndexed { index, floor -> floor.isSelected = index < info.cycleDay }
        binding.bigTurntable.setPrizes(info.rouletteLevels)
        // 已领取的转盘锁住
        if (info.claimed || info.rouletteRewards <= 0) binding.bigTurntable.lockSpin() else binding.bigTurntable.unlockSpin()
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClick { finish() }
        binding.ivTip.setOnClick { showDialog(MainTodayRewardsTipDialogFragment()) }
        binding.bigTurntable.setOnSpinClickListener {
            val info = dailyCheckInInfo ?: return@setOnSpinClickListener
            // 停在服务端给的中奖位置，转完弹领取
            binding.bigTurntable.onEnd = { showClaim(info) }
            // An empty rouletteIndex falls back to position 0, and the trailing callback does
            // nothing; onEnd is assigned before startSpin is called.
            binding.bigTurntable.startSpin(info.rouletteIndex.firstOrNull() ?: 0) { }
        }
        binding.ivSignInLady.setOnClick { dailyCheckInInfo?.let { showClaim(it) } }
    }

    private fun showClaim(info: DailyCheckInInfoBean) {
        // Once claimed, neither the spin end nor a tap on the figure opens the dialog.
        if (info.claimed) return
        showDialog(MainTodayRewardsClaimDialogFragment.newInstance(info))
    }
}
