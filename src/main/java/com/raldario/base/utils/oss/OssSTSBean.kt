/*
 * Groups an endpoint, domain, bucket, prefix and nested CredentialsBean into one Parcelable value;
 * every field may be null.
 */
package com.raldario.base.utils.oss

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OssSTSBean(
    val endpoint: String?,
    val Credentials: CredentialsBean?,
    val domain: String?,
    val bucket: String?,
    val prefix: String?
) : Parcelable
