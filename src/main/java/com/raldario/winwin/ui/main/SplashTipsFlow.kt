/*
 * Wraps a splash tips flow so every collector receives lists through the read-tips filter, which
 * hides tips already marked read.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.splash.AppSplashTipsBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SplashTipsFlow(private val source: Flow<List<AppSplashTipsBean>>) : Flow<List<AppSplashTipsBean>> {
    override suspend fun collect(collector: FlowCollector<List<AppSplashTipsBean>>) {
        source.collect(SplashTipsFilterCollector(collector))
    }

}
