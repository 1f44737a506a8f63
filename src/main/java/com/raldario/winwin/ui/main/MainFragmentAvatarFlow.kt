/*
 * Adapts a flow of nullable app config objects into a string flow by wrapping each downstream
 * collector in a mapping collector that pulls out the avatar.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.splash.AppConfigBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentAvatarFlow(
    private val source: Flow<AppConfigBean?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MainFragmentAvatarMapCollector(collector))
    }
}
