/*
 * Parcelable wrapper holding a single invite code string, kept by @Keep.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InvitationCodeBean(
    val inviteCode: String,
) : Parcelable
