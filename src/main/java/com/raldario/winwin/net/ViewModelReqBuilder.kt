package com.raldario.winwin.net

import com.raldario.base.exception.ApiException
import com.raldario.base.net.catchApiException
import com.raldario.base.net.onApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Each method wraps req in one more operator, so call order sets operator order: a catch added
 * here only sees failures from steps added before it.
 */
data class ViewModelReqBuilder<T>(var req: Flow<T>) {
    private var enabled: Boolean = true

    fun catchFlow(action: suspend FlowCollector<T>.(Throwable) -> Unit) {
        req = req.catch(action)
    }

    fun request(code: Int? = null, bloc: suspend FlowCollector<T>.(ApiException) -> Unit) {
        req = req.catchApiException(code, bloc)
    }

    fun disable() {
        enabled = false
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun send(vararg args: String) {
        req = req.withLoadingIndicator()
    }

    fun requestWithHandler(code: Int? = null, bloc: suspend FlowCollector<T>.(ApiException) -> Unit) {
        req = req.onApiException(code, bloc)
    }

    fun onCompletion(action: suspend (throwable: Throwable?) -> Unit) {
        req = req.onCompletion { action(it) }
    }

    fun onError(action: suspend (throwable: Throwable) -> Unit) {
        // Rethrows after the action, so the failure still reaches later catch operators or the
        // collector.
        req = req.catch {
            action(it)
            throw it
        }
    }

    fun onStart(action: suspend FlowCollector<T>.() -> Unit) {
        req = req.onStart(action)
    }

    fun onEach(action: suspend (value: T) -> Unit) {
        req = req.onEach(action)
    }

    fun getFlowView(): Flow<T> = req

    fun onSuccess(action: suspend (value: T) -> Unit) = onEach(action)

    fun onResponseOk(action: suspend (value: T) -> Unit) = onEach(action)

    fun requestSuccess(action: suspend (value: T) -> Unit) = onEach(action)

    fun onResult(action: suspend (value: T) -> Unit) = onEach(action)

    /** Runs when the request ends, whatever the outcome. */
    fun onEnd(action: suspend () -> Unit) = onCompletion { action() }

    /** Runs for an ApiException with [code]; the error still reaches the default handling. */
    fun requestErrorCode(code: Int, action: suspend (ApiException) -> Unit) = requestWithHandler(code) { action(it) }

    /** Runs for any ApiException, with the original throwable; the error still reaches the default handling. */
    fun onFailed(action: suspend (throwable: Throwable, exception: ApiException) -> Unit) = requestWithHandler { action(it.throwable ?: it, it) }

    /** Runs for any failure; an ApiException is passed as itself, anything else as null. */
    fun onResponseFailure(action: suspend (exception: ApiException?) -> Unit) = onError { action(it as? ApiException) }
}
