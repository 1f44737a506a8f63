/*
 * Models a load as Idle, Success with nullable data, or Error with its throwable.
 */
package com.raldario.winwin.base.vm

sealed class UiState<out T> {

    object Idle : UiState<Nothing>()

    data class Success<out T>(val data: T?) : UiState<T>()

    data class Error(val throwable: Throwable) : UiState<Nothing>()

    fun getOrNull(): T? = (this as? Success<T>)?.data

    /**
     * Success with null data still counts, so non-forced loads skip it.
     */
    val isSuccess: Boolean get() = this is Success
}
