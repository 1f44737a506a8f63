/*
 * Holds a user's id, sex and nickname, each nullable, as one parcelable value.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ReplyUserInfoBean(
    val userId: String?,
    val sex: Int?,
    val nickname: String?,
): Parcelable
