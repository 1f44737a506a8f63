package com.raldario.winwin.base.helper

import androidx.lifecycle.viewModelScope
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 在[viewModel]的作用域中分页请求数据，结果通过[sharedEvents]发出
 * [currentPage]从[firstPage]开始，刷新时重置为[firstPage]，[isEmptyPage]返回false时按[pageStep]递增
 * ！注意：为避免网络请求并发导致数据异常，不要使用同一个实例请求不同[Api]，可通过继承创建子类
 */
abstract class PagedHelper<T, R>(
    val viewModel: BaseViewModel,
    val firstPage: Int = 1,
    val pageSize: Int = 20,
    val pageStep: Int = 1
) {
    //初始值
    private var currentPage = firstPage
    /**
     * There is no replay or buffer, so events emitted while nobody collects are lost, and emit
     * suspends until every collector has taken the value.
     */
    private val events = MutableSharedFlow<PageState<T>>()
    val sharedEvents: SharedFlow<PageState<T>> = events.asSharedFlow()

    /**
     * 每次需重新创建新的[flow]
     */
    abstract fun fetchPage(page: Int, pageSize: Int, param: R): Flow<T>
    abstract fun isEmptyPage(item: T?): Boolean
    /** The param of the last load, for [reload]. */
    private var lastParam: Any? = NO_PARAM

    /** Loads again with the last param; does nothing before the first load. */
    @Suppress("UNCHECKED_CAST")
    fun reload(isRefresh: Boolean) {
        if (lastParam !== NO_PARAM) load(isRefresh, lastParam as R)
    }

    fun load(isRefresh: Boolean, param: R) {
        lastParam = param
        if (isRefresh) {
            // Reset before fetchPage so a refresh always requests firstPage.
            currentPage = firstPage
        }
        viewModel.viewModelScope.sendReq(fetchPage(currentPage, pageSize, param)) {
            configureLoad(isRefresh, this)
        }
    }

    private fun configureLoad(isRefresh: Boolean, t: ViewModelReqBuilder<T>) {
        t.onEach { next ->
            if (!isEmptyPage(next)) {
                // Only a false result from isEmptyPage advances the page. With firstPage 1 and
                // pageStep 1, the next load asks for page 2, while a true result makes it request
                // the same page again.
                currentPage += pageStep
            }
            events.emit(PageState.Success(next, isRefresh))
        }
        t.onCompletion {
            events.emit(PageState.Completion(isRefresh))
        }
        t.onError {
            events.emit(PageState.Error(it, isRefresh))
        }
    }

    /**
     * Launched in viewModelScope because emit suspends.
     */
    fun sendError(throwable: Throwable = Throwable(), isRefresh: Boolean) {
        viewModel.viewModelScope.launch {
            events.emit(PageState.Error(throwable, isRefresh))
        }
    }

    private object NO_PARAM

    sealed class PageState<out T> {
        data class Success<T>(val data: T, val refresh: Boolean) : PageState<T>() {
            val payload: T get() = data
        }
        data class Error(val throwable: Throwable, val refresh: Boolean) : PageState<Nothing>()
        data class Completion(val refresh: Boolean) : PageState<Nothing>()

        /** Whether the load was a refresh (first page) rather than a load-more. */
        val isRefresh: Boolean
            get() = when (this) {
                is Success -> refresh
                is Error -> refresh
                is Completion -> refresh
            }
    }
}
