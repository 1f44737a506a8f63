/*
 * Pairs a list of CherishMemberBean records with a total, which is held as a String rather than a
 * number.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CherishMemberListBean(
    val records: List<CherishMemberBean>,
    val total: String
) : Parcelable
