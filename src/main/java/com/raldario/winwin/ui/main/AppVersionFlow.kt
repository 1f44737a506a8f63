/*
 * Turns a flow of nullable app configs into a flow of version update beans. Each collect call
 * subscribes to the source through a mapping collector.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.app.VersionUpdateBean
import com.raldario.winwin.model.splash.AppConfigBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppVersionFlow(private val source: Flow<AppConfigBean?>) : Flow<VersionUpdateBean> {
    override suspend fun collect(collector: FlowCollector<VersionUpdateBean>) {
        source.collect(AppVersionMapCollector(collector))
    }

}
