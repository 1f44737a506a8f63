/*
 * Parcelable contact entry with an optional title, name and jump link, each defaulting to null.
 */
package com.raldario.winwin.model.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppContactConfigBean(
    val title:String? = null,
    val name:String? = null,
    val jumpUrl:String? = null,
): Parcelable
