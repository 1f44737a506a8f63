package com.raldario.winwin.base.vm

import androidx.lifecycle.ViewModel
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel : ViewModel() {

    /**
     * 创建一个MutableStateFlow对象，用于管理UiState类型的数据
     *
     * @param T 指定的数据类型
     * @param initValue 初始值，默认为UiState.Idle
     * @return MutableStateFlow对象，用于观察UiState类型数据的变化
     */
    fun <T> createUiMutableStateFlow(initValue: UiState<T> = UiState.Idle): MutableStateFlow<UiState<T>> {
        return MutableStateFlow(initValue)
    }

    /**
     * 加载UI数据并更新UI状态
     *
     * @param T 泛型类型
     * @param stateFlow 用于管理UI状态的MutableStateFlow对象
     * @param req 返回一个Flow对象，用于发起请求
     * @param force 是否强制加载数据，默认为false
     * @param function 回调函数，可为空
     */
    fun <T> loadInitUiData(
        stateFlow: MutableStateFlow<UiState<T>>,
        req: Flow<T>,
        force: Boolean = false,
        function: (suspend () -> Unit)? = null
    ) {
        // Skip the request when the state already holds Success, unless force is set. Idle and
        // Error always reload. No loading state is set, so the old value stays until data or an
        // error arrives.
        if (!force && stateFlow.value.isSuccess) {
            return
        }
        sendReq(req) {
            buildInitRequest(stateFlow, function, )
        }
    }

    fun <T> createUiState(initValue: UiState<T> = UiState.Idle): MutableStateFlow<UiState<T>> =
        createUiMutableStateFlow(initValue)

    /**
     * As [loadInitUiData]; toastError false keeps a failure out of the error toast (the state still
     * becomes Error).
     */
    fun <T> loadUiData(
        uiStateFlow: MutableStateFlow<UiState<T>>,
        flow: Flow<T?>,
        forceRefresh: Boolean = false,
        toastError: Boolean = true,
        function: (suspend () -> Unit)? = null
    ) {
        if (!forceRefresh && uiStateFlow.value.isSuccess) {
            return
        }
        sendReq(flow, showError = toastError) {
            onError { throwable -> uiStateFlow.update { UiState.Error(throwable) } }
            onEach { data -> uiStateFlow.update { UiState.Success(data) } }
            onCompletion { function?.invoke() }
        }
    }

    /** Reloads into this state every time; isSilent keeps failures out of the error toast. */
    fun <T> MutableStateFlow<UiState<T>>.loadUiData(flow: Flow<T?>, isSilent: Boolean = false) =
        loadUiData(this, flow, forceRefresh = true, toastError = !isSilent)

    fun <T> initRequest(stateFlow: MutableStateFlow<UiState<T>>, req: Flow<T>, force: Boolean = false) =
        loadInitUiData(stateFlow, req, force)

    companion object {
        /**
         * 建立初始化请求
         *
         * @param stateFlow 可变状态流，用于更新UI状态
         * @param function 完成时的回调函数
         * @return 无返回值
         */
        private fun <T> ViewModelReqBuilder<T>.buildInitRequest(
            stateFlow: MutableStateFlow<UiState<T>>,
            function : (suspend () -> Unit)?
        ) {
            // An error replaces any earlier Success, so the next non-forced call reloads.
            onError { throwable ->
                stateFlow.update { UiState.Error(throwable) }
            }
            // Each emission replaces the state. The cast to T is unchecked because T is erased.
            onEach { data ->
                @Suppress("UNCHECKED_CAST")
                stateFlow.update { UiState.Success(data as T) }
            }
            onCompletion {
                function?.invoke()
            }
        }
    }
}
