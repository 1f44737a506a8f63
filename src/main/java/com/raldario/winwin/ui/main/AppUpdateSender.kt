/*
 * Forwards each version update bean it collects into the view model's version update channel, so
 * emit suspends until that send returns.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.app.VersionUpdateBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * File: AppUpdateSender.kt
 * Description: 版本更新，Sender
 */
class AppUpdateSender(private val viewModel: MainViewModel) : FlowCollector<VersionUpdateBean> {

    override suspend fun emit(value: VersionUpdateBean) {
        viewModel.versionUpdateChannel.send(value)
    }

}
