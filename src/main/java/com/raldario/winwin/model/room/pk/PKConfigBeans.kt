/*
 * Holds PK settings (an accept flag, a nullable list of duration options and the chosen duration)
 * and copies the flag and duration to and from a PKUserConfigRequest.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PKConfigBeans(
    var acceptPkFlag: Int,
    val pkDurationTimeList: MutableList<Long>?,
    var pkDurationTime: Long
) : Parcelable {
    /**
     * Overwrites only the flag and duration; the duration list stays as it was.
     */
    fun setupConfigRequest(req: PKUserConfigRequest) {
        this.acceptPkFlag = req.acceptPkFlag
        this.pkDurationTime = req.pkDurationTime
    }

    fun toPKUserConfigRequest(): PKUserConfigRequest {
        return PKUserConfigRequest(acceptPkFlag, pkDurationTime)
    }
}
