/*
 * Parcelable value for one game category: its key, name, and image URLs for the selected and
 * unselected states, all nullable and defaulting to null.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameCategoryBean constructor(
    val categoryKey: String? = null,
    val categoryName: String? = null,
    val selectedImgUrl: String? = null,
    val unselectedImgUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
}
