/*
 * Holds three nullable temporary credential strings as a Parcelable value that can pass between
 * Android components.
 */
package com.raldario.base.utils.oss

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CredentialsBean(
    val SecurityToken: String?,
    val AccessKeyId: String?,
    val AccessKeySecret: String?
) : Parcelable
