/*
 * Provides one application-wide coroutine scope and several entry points that all launch into it.
 * CoroutineLauncher.launch, its invoke operator and the three top-level functions each reach
 * CoroutineHelper.launch, with the given context added to the scope's own. CoroutineHelper.async
 * returns a Deferred on the same scope.
 */
package com.raldario.base.helper

import com.raldario.base.ext.error
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application-wide scope: main thread, one failing child does not cancel the others, and
 * failures are logged instead of crashing.
 */
object CoroutineHelper : CoroutineScope {
    /**
     * The handler logs uncaught failures from launch; an async failure is kept in its Deferred and
     * reaches whoever awaits it instead.
     */
    private val handler = CoroutineExceptionHandler { _, e -> "app coroutine failed: $e".error("CoroutineHelper") }
    /**
     * Main.immediate starts a block at once when it is launched from the main thread, rather than
     * posting it.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate + handler

    /**
     * The cast selects the library async extension rather than this member, which would otherwise
     * call itself.
     */
    fun <T> async(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> =
        (this as CoroutineScope).async(context, block = block)
}

object CoroutineLauncher {
    fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineHelper.launch(context, block = block)

    operator fun invoke(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launch(context, block)
}

fun launchCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.launch(context, block)

fun launchInAppScope(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.launch(context, block)

fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.launch(context, block)
