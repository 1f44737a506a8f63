/*
 * Forwards each collected list of splash tips into the view model's splash tips channel, so emit
 * suspends until the send returns.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.splash.AppSplashTipsBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * File: SplashTipsSender.kt
 * Description: 开屏弹窗，Sender
 */
class SplashTipsSender(private val viewModel: MainViewModel) : FlowCollector<List<AppSplashTipsBean>> {

    override suspend fun emit(value: List<AppSplashTipsBean>) {
        viewModel.splashTipsChannel.send(value)
    }

}
