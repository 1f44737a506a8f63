/*
 * Immutable Parcelable profile of one member: the ids, names and age may be null, while level,
 * userLevel and stayDays are always integers.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CherishMemberBean(
    val userId: String?,
    val nickName: String?,
    val avatar: String?,
    val userNo: String?,
    val sex: Int?,
    val age: String?,
    val level: Int,
    val userLevel: Int,
    val clubName: String?,
    val stayDays: Int
) : Parcelable
