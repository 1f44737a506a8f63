/*
 * Parcelable bundle of join state, club summary and user data; task is nullable, so readers must
 * handle its absence.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CherishInfoBean (
    val joined: Boolean,
    val club: CherishClubBean,
    val task: CherishTaskBean?,
    val user: CherishUserBean
): Parcelable
