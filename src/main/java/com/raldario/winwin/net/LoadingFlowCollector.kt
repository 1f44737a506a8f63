/*
 * Forwards each emitted value unchanged to the wrapped collector, adding no behaviour of its own.
 */
package com.raldario.winwin.net

import kotlinx.coroutines.flow.FlowCollector

/**
 * loading 流响应收集器
 */
class LoadingFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return collector.emit(value)
    }
}
