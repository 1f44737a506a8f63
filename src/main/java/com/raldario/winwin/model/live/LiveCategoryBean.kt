/*
 * Parcelable pair of a nullable category code and its description.
 */
package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveCategoryBean(
        val code: String?,
        val desc: String?,
) :Parcelable
