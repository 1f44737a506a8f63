/*
 * Parcelable club summary: coins is kept as text, while memberCnt is a numeric count.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CherishClubBean (
    val avatar: String,
    val name: String,
    val coins: String,
    val memberCnt: Int
) : Parcelable
