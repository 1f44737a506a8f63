/*
 * Parcelable holder of a received medal's icon URL, name and description, any of which may be
 * null.
 */
package com.raldario.winwin.model.profile.medal

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class ProfileMedalReceivedBean(
    val iconUrl: String?,
    val medalName: String?,
    val description: String?
) : Parcelable
