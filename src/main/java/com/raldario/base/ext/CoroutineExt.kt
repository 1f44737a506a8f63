package com.raldario.base.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches block and logs a failure instead of passing it to the parent; cancellation still
 * propagates.
 */
fun CoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        "launchSafe caught $e".error("Coroutine")
    }
}

/**
 * A fragment launches on its view's lifecycle while it has a view, any other owner on its own.
 */
fun LifecycleOwner.launchInLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val owner = (this as? Fragment)?.takeIf { it.view != null }?.viewLifecycleOwner ?: this
    return owner.lifecycleScope.launchSafe(context, block)
}

fun ViewModel.launchInViewModelScope(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchSafe(context, block)

/**
 * Null when the view has no lifecycle owner in its tree (not attached yet).
 */
fun View.launchInViewLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job? = launchOnViewLifecycle(context, block = block)

/**
 * The job is cancelled when the view is detached from its window.
 */
fun View.launchUntilDetached(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + context)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            scope.cancel()
        }
    })
    return scope.launchSafe(block = block)
}

fun View.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launchUntilDetached(block = block)

fun View.launchInViewScope(block: suspend CoroutineScope.() -> Unit): Job = launchUntilDetached(block = block)

/**
 * Runs block each time the owner reaches CREATED (once, unless it is recreated).
 */
fun LifecycleOwner.doOnCreated(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.CREATED, block) }

/**
 * Counts totalSeconds down: onStart(totalSeconds) first, then onTick(totalSeconds) ... onTick(1)
 * one second apart, then onFinish one second after the last tick. Cancelling the job stops it
 * without onFinish.
 */
fun CoroutineScope.countDown(
    totalSeconds: Number = 60,
    onStart: ((Long) -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
    onTick: ((Long) -> Unit)? = null,
): Job = launch {
    val total = totalSeconds.toLong()
    onStart?.invoke(total)
    for (left in total downTo 1L) {
        onTick?.invoke(left)
        delay(1000L)
    }
    onFinish?.invoke()
}

@JvmName("countDownIn")
fun countDown(
    scope: CoroutineScope,
    totalSeconds: Number,
    onStart: ((Long) -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
    onTick: ((Long) -> Unit)? = null,
): Job = scope.countDown(totalSeconds, onStart, onFinish, onTick)
