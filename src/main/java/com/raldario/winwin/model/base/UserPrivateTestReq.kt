/*
 * Parcelable request pairing an invited user's id with a duration value.
 */
package com.raldario.winwin.model.base

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserPrivateTestReq(
    val beInviterUserId: Long,
    val durationTime: Int
) : Parcelable
