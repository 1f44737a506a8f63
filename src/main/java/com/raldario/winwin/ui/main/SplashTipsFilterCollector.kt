/*
 * Drops splash tips whose ids are already recorded as read in MMKV and emits the remaining tips
 * downstream as one list.
 */
package com.raldario.winwin.ui.main

import com.raldario.base.ext.MmkvStore
import com.raldario.winwin.model.splash.AppSplashTipsBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * File: SplashTipsFilterCollector.kt
 * Description: 已读弹窗过滤
 */
class SplashTipsFilterCollector(
    private val collector: FlowCollector<List<AppSplashTipsBean>>
) : FlowCollector<List<AppSplashTipsBean>> {

    override suspend fun emit(value: List<AppSplashTipsBean>) {
        // Read ids are stored as strings, so each tip's id is compared through toString; a missing
        // set counts as nothing read.
        val readIds = MmkvStore.instance.getStringSet("app_home_campaign_read_ids") ?: emptySet()
        val reduce = value.filter { !readIds.contains(it.id.toString()) }
        // For example, tips 1 and 2 with read set {"1","2"} leave an empty list, and no emission
        // happens at all.
        if (reduce.isEmpty()) return
        collector.emit(reduce)
    }

}
