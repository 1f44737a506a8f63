/*
 * Parcelable update description whose version, content and jump URL may each be null.
 */
package com.raldario.winwin.model.app

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VersionUpdateBean(
    val newVersion: String?,
    val updateContent: String?,
    val jumpUrl: String?,
    val forceUpdateFlag: Boolean
) : Parcelable {
    /**
     * Computed on every read and always equal to forceUpdateFlag, so it adds no state of its own.
     */
    val isFocus: Boolean
        get() = forceUpdateFlag
}
