/*
 * Parcelable flag-and-duration pair that PKConfigBeans builds and reads back.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PKUserConfigRequest(
    var acceptPkFlag: Int,
    var pkDurationTime: Long
) : Parcelable
