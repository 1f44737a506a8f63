/*
 * Forwards the config's top host avatar downstream, dropping null configs and configs whose avatar
 * field is null.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.splash.AppConfigBean
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentAvatarMapCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<AppConfigBean?> {
    override suspend fun emit(value: AppConfigBean?) {
        value?.topHostAvatar?.let { collector.emit(it) }
    }
}
