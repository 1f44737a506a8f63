package com.raldario.base.ext

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

// Values of the given class go to action and are dropped; all other values pass through.
@Suppress("UNCHECKED_CAST")
fun <R : Any> Flow<*>.filterInstance(klass: KClass<R>, action: suspend (R) -> Unit): Flow<*> = flow {
    collect { value ->
        if (klass.isInstance(value)) {
            action(value as R)
        } else {
            emit(value)
        }
    }
}

// Like filterInstance, but action only runs for values newer than the last handled one.
@Suppress("UNCHECKED_CAST")
fun <R : Any> Flow<*>.filterInstanceSkipOldTime(
    klass: KClass<R>,
    timeSelector: (R) -> Long,
    action: suspend (R) -> Unit,
): Flow<*> = flow {
    // Kept inside flow, so each collector starts its own history.
    var last = Long.MIN_VALUE
    collect { value ->
        if (klass.isInstance(value)) {
            val time = timeSelector(value as R)
            // Strictly greater, so a repeated time is skipped, and so is a time of Long.MIN_VALUE.
            // Times 5, 3, 5, 7 run action for 5 and 7 only.
            if (time > last) {
                last = time
                action(value)
            }
        } else {
            emit(value)
        }
    }
}

/**
 * Unlike filterInstance, every value is emitted, and action runs first for matching ones.
 */
@Suppress("UNCHECKED_CAST")
fun <R : Any> Flow<*>.isInstanceOnEach(klass: KClass<R>, action: suspend (R) -> Unit): Flow<*> = onEach {
    if (klass.isInstance(it)) {
        action(it as R)
    }
}

// Values without a time are always emitted and reset the last seen time.
fun <T> Flow<T>.skipOldTime(timeSelector: T.() -> Long?): Flow<T> = flow {
    var last = Long.MIN_VALUE
    collect {
        val time = it.timeSelector()
        if (time == null || time > last) {
            emit(it)
            last = time ?: Long.MIN_VALUE
        }
    }
}

fun <R : Any> Flow<*>.onEachInstance(klass: KClass<R>, action: suspend (R) -> Unit): Flow<*> = isInstanceOnEach(klass, action)
