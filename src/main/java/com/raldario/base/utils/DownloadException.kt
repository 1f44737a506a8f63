/*
 * An exception that carries a numeric code along with its message and an optional cause, for
 * download failures.
 */
package com.raldario.base.utils

class DownloadException(
    val code: Int,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {
    companion object {
        const val ERROR_CODE_1 = 1
        const val ERROR_CODE_2 = 2
        const val ERROR_CODE_3 = 3

    }
}
