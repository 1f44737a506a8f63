/*
 * Parcelable splash tip that pairs an id and a cover URL with a required AppTaskBean jump.
 */
package com.raldario.winwin.model.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppSplashTipsBean(
    val id: String,
    val coverUrl: String,
    val jump: AppTaskBean,
) : Parcelable
