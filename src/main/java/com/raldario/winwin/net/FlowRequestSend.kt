/*
 * Runs request flows in a coroutine scope and routes their failures to app-wide handling. Every
 * sendReq, sendRequest* and scope helper ends in CoroutineScope.sendRequestInScope, which applies
 * the caller's config to a ViewModelReqBuilder, calls send() on it if asked, then launches
 * collection of builder.getFlowView(). Failures caught there go through ErrorConverter.handleError
 * and, by error code, lead to logout, the insufficient-balance dialog or
 * ApiSignManager.clearCache(). A process-wide key set lets sendReq skip a call site whose request
 * is still running, and withLoadingIndicator keeps a LoadingDialog shown while an upstream flow is
 * collected.
 */
package com.raldario.winwin.net

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.raldario.base.exception.Error
import com.raldario.base.utils.showDialog
import com.raldario.winwin.helper.InsufficientBalanceDialogHelper
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.service.LoginServiceProvider
import app.common.dialog.LoadingDialog
import errors.ErrorConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在流开始时执行 start，结束时执行 completion
 */
@ExperimentalCoroutinesApi
fun <T> Flow<T>.flowWithStartAndCompletion(
    start: suspend FlowCollector<T>.() -> Unit,
    completion: suspend FlowCollector<T>.() -> Unit
): Flow<T> =
    this.onStart(start)
        .onCompletion { completion() }

/**
 * coroutineScope suspends until the launched collection finishes, so the returned Job is already
 * complete when the caller resumes.
 */
suspend fun <T> Flow<T>.sendRequest(
    autoSend: Boolean = false,
    config: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = coroutineScope {
    sendRequestInScope(this@sendRequest, autoSend, config)
}

fun <T> LifecycleOwner.sendRequestInLifecycle(
    req: Flow<T>,
    autoSend: Boolean = false,
    config: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = lifecycleScope.sendRequestInScope(req, autoSend, config)

fun <T> ViewModel.sendRequestInViewModel(
    req: Flow<T>,
    autoSend: Boolean = false,
    config: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = viewModelScope.sendRequestInScope(req, autoSend, config)

fun <T> Flow<T>.sendRequestOn(
    coroutineScope: CoroutineScope,
    autoSend: Boolean = false,
    config: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = coroutineScope.sendRequestInScope(this, autoSend, config)

/**
 * Config runs before send() and before the launch, so whatever it sets on the builder is in place
 * when getFlowView() is collected; the returned Job is that collection.
 */
fun <T> CoroutineScope.sendRequestInScope(
    req: Flow<T>,
    autoSend: Boolean = false,
    config: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job {
    //初始化请求
    val builder = ViewModelReqBuilder(req)
    config?.let { builder.it() }
    if (autoSend) {
        builder.send()
    }
    return launch {
        builder.getFlowView()
            .catch {
                // The exception is handed to ErrorConverter together with the builder's enabled
                // flag, so a builder on which disable() was called passes false; a null result or
                // any other code ends here, and since catch does not rethrow, the Job completes
                // normally.
                ErrorConverter.handleError(it, builder.isEnabled())?.let { error ->
                    when (error.errCode) {
                        Error.TOKEN_ERROR.code -> {
                            // token 错误，退出登录
                            LoginServiceProvider.logout()
                        }
                        
                        Error.INSUFFICIENT_BALANCE.code -> {
                            // 余额不足
                            InsufficientBalanceDialogHelper.showInsufficientBalance()
                        }
                        
                        1012, 1014 -> {
                            ApiSignManager.clearCache()
                        }
                    }
                }
            }
            .collect()
    }
}

/**
 * 显示 loading 对话框
 */
@ExperimentalCoroutinesApi
fun <T> Flow<T>.withLoadingIndicator(): Flow<T> = flow {
    // Set on the main thread once the dialog is shown; stays null if showing throws, so dismiss()
    // then does nothing.
    var loadingDialog: DialogFragment? = null

    // NonCancellable lets the dismissal run inside finally even after the collector was cancelled;
    // the isAdded check skips a dialog that is not attached.
    suspend fun dismiss(): Unit = withContext(NonCancellable + Dispatchers.Main) {
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    try {
        withContext(Dispatchers.Main) {
            loadingDialog = LoadingDialog().also { showDialog(it, null) }
        }
        // Upstream values are passed through LoadingFlowCollector to this flow's collector, and
        // the finally block dismisses the dialog on completion, error or cancellation.
        return@flow collect(LoadingFlowCollector(this))
    } finally {
        dismiss()
    }
}

/**
 * The sendReq family: each shape the callers use, all run by [sendRequestInScope]. showLoading wraps
 * the request in the loading dialog; showError false keeps the error toast quiet; with
 * requestDebounceEnable a call site whose request is still running in the same scope is skipped.
 */
private val pendingRequests = java.util.concurrent.ConcurrentHashMap.newKeySet<Any>()

fun <T> CoroutineScope.sendReq(
    flow: Flow<T>,
    showLoading: Boolean = false,
    showError: Boolean = true,
    requestDebounceEnable: Boolean = false,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job {
    // The key pairs the scope with the builder lambda's class, which is fixed per call site: two
    // calls from the same lambda in the same scope share a key, while a null builder or disabled
    // debounce gives no key and no skipping.
    val key = if (requestDebounceEnable && builder != null) Pair(this, builder.javaClass) else null
    // add returns false while the first job's key is still present, so the second call returns a
    // Job that is already complete and its flow is never collected.
    if (key != null && !pendingRequests.add(key)) {
        return Job().apply { complete() }
    }
    val job = sendRequestInScope(flow, showLoading) {
        if (!showError) disable()
        builder?.invoke(this)
    }
    // The key is freed when the job ends, including by cancellation, so the next call from that
    // site runs again.
    key?.let { job.invokeOnCompletion { pendingRequests.remove(key) } }
    return job
}

fun <T> ViewModel.sendReq(
    flow: Flow<T>,
    showLoading: Boolean = false,
    showError: Boolean = true,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = viewModelScope.sendReq(flow, showLoading, showError, false, builder)

fun <T> LifecycleOwner.sendReq(
    flow: Flow<T>,
    showLoading: Boolean = false,
    showError: Boolean = true,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = lifecycleScope.sendReq(flow, showLoading, showError, false, builder)

/**
 * No showError is passed, so the default true applies and debounce stays off.
 */
fun <T> Flow<T>.sendReq(
    coroutineScope: CoroutineScope,
    showLoading: Boolean = false,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = coroutineScope.sendReq(this, showLoading, builder = builder)

fun <T> sendReq(
    viewModel: ViewModel,
    flow: Flow<T>,
    showLoading: Boolean = false,
    showError: Boolean = true,
    requestDebounceEnable: Boolean = false,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = viewModel.viewModelScope.sendReq(flow, showLoading, showError, requestDebounceEnable, builder)

/** Suspends until the request ends, as [sendRequest]. */
suspend fun <T> sendReq(
    flow: Flow<T>,
    showLoading: Boolean = false,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = flow.sendRequest(showLoading, builder)

/**
 * Uses the defaults: showLoading false, showError true, debounce off.
 */
fun <T> ViewModel.sendFlowRequest(flow: Flow<T>, builder: (ViewModelReqBuilder<T>.() -> Unit)? = null): Job =
    sendReq(flow, builder = builder)

fun <T> CoroutineScope.sendScopedFlowRequest(flow: Flow<T>, builder: (ViewModelReqBuilder<T>.() -> Unit)? = null): Job =
    sendRequestInScope(flow, false, builder)

fun <T> CoroutineScope.sendRequestWithDefaults(flow: Flow<T>, builder: (ViewModelReqBuilder<T>.() -> Unit)? = null): Job =
    sendRequestInScope(flow, false, builder)

fun <T> CoroutineScope.sendRequestWithBuilder(
    flow: Flow<T>,
    autoSend: Boolean = false,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = sendRequestInScope(flow, autoSend, builder)

fun <T> CoroutineScope.sendAnyRequestInScope(
    flow: Flow<T>,
    autoSend: Boolean = false,
    builder: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = sendRequestInScope(flow, autoSend, builder)

/** With needLogin, nothing is sent while no user is logged in. */
fun <T> sendRequestInScope(
    coroutineScope: CoroutineScope,
    req: Flow<T>,
    autoSend: Boolean = false,
    needLogin: Boolean = false,
    config: (ViewModelReqBuilder<T>.() -> Unit)? = null
): Job = if (needLogin && !LoginServiceProvider.isLoggedIn()) Job().apply { complete() }
else coroutineScope.sendRequestInScope(req, autoSend, config)
