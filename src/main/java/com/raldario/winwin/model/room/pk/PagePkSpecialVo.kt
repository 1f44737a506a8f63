/*
 * Parcelable page of PagePkSpecialItemBean records, with the list defaulting to null.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PagePkSpecialVo(
    val records: List<PagePkSpecialItemBean>? = null
) : Parcelable
