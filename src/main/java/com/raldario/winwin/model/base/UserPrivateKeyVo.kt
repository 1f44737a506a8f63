/*
 * Parcelable key holder whose handleTimeOffset derives offsetTimeStamp and realTimeoutTimeStamp
 * from the supplied currentTimeStamp, which getTimestamp and getTimeoutTime then read.
 */
package com.raldario.winwin.model.base

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserPrivateKeyVo(
    val userPrivateKey: String?,
    val timeoutTimeStamp: Long,
    private val currentTimeStamp: Long,
    var singPrivateKey: String?,
    var offsetTimeStamp: Long,
    var realTimeoutTimeStamp: Long
) : Parcelable {

    fun getTimeoutTime() = realTimeoutTimeStamp

    fun getTimestamp() = System.currentTimeMillis() - offsetTimeStamp

    /**
     *  处理时间偏移
     */
    fun handleTimeOffset() {
        // A zero or negative currentTimeStamp leaves both derived fields as constructed.
        if (currentTimeStamp <= 0L) {
            return
        }
        // Example: device clock 10500 and currentTimeStamp 10000 give offset 500, so timeout 20000
        // becomes 19500.
        offsetTimeStamp = System.currentTimeMillis() - currentTimeStamp
        realTimeoutTimeStamp = timeoutTimeStamp - offsetTimeStamp
    }
}
