/*
 * IOException carrying an error code, a display message, log text, an optional cause and extra
 * data. The Error constructor copies code and message and leaves the IOException message unset.
 * The other constructor passes s as the message and falls back to a localized unknown-error text
 * and Error.UNKNOWN's code when its inputs are null.
 */
package com.raldario.base.exception

import androidx.annotation.Keep
import com.raldario.base.R
import com.raldario.base.utils.ResourcesHelper
import java.io.IOException

@Keep
class ApiException : IOException {
    constructor(error: Error, throwable: Throwable?) {
        this.errCode = error.code
        this.errorMsg = error.message
        this.errorLog = throwable?.message
        this.throwable = throwable
        this.errorData = null
    }


    constructor(
        integer: Int?,
        s: String?,
        s1: String? = "",
        errorData: Any? = null,
        throwable: Throwable? = null
    ) : super(s) {
        this.errorMsg = s ?: ResourcesHelper.getString2(R.string.base_net_unknown_error_msg)
        this.errCode = integer ?: Error.UNKNOWN.code
        // s1 defaults to a non-null value, so errorMsg is used only when null is passed
        // explicitly.
        this.errorLog = s1 ?: errorMsg
        this.throwable = throwable
        this.errorData = errorData
    }

    var errCode = 0
    var errorMsg: String

    var errorLog: String?
    var throwable: Throwable?
    var errorData: Any?
}
