/*
 * Parcelable wrapper carrying one non-null task item status string, parceled by
 * @Parcelize-generated code.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class TaskItemCheckActionBean(
    val taskItemStatus: String
):Parcelable {
    @Keep
    override fun describeContents(): Int = 0
}
