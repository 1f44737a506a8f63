/*
 * Parcelable wrapper around a non-null list of CherishTaskItemBean entries.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CherishTaskBean(val items: List<CherishTaskItemBean>) : Parcelable
