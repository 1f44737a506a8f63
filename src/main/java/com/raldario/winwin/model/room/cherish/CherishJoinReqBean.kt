/*
 * Immutable value passed as a Parcelable, holding a nullable host id and an integer source.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CherishJoinReqBean(
    val hostId: String?,
    val source: Int
) : Parcelable
