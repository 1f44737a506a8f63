/*
 * Carries a nullable userSig string as a Parcelable value.
 */
package com.raldario.winwin.model.im

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ImSigDTO(
    val userSig: String?
) : Parcelable
