/*
 * Parcelable value holding a required event name; room, live record and platform default to null.
 */
package com.raldario.winwin.model.app

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppEventEventReportBean(
    val eventName: String,
    val roomId: String? = null,
    val liveRecordId: String? = null,
    val platform: String? = null
) : Parcelable
