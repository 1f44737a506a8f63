/*
 * Pulls the version info out of each collected app config and passes it to the wrapped downstream
 * collector.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.app.VersionUpdateBean
import com.raldario.winwin.model.splash.AppConfigBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * File: AppVersionMapCollector.kt
 * Description: 版本更新，数据转换
 */
class AppVersionMapCollector(
    private val collector: FlowCollector<VersionUpdateBean>
) : FlowCollector<AppConfigBean?> {

    override suspend fun emit(value: AppConfigBean?) {
        // A null config, or a config whose appVersionVo is null, emits nothing, so downstream only
        // ever sees present version data.
        val appVersionVo = value?.appVersionVo ?: return
        collector.emit(appVersionVo)
    }

}
