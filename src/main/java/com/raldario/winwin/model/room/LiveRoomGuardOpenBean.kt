/*
 * Immutable Parcelable record of user and anchor profile fields with guard level, effect, medal
 * name, wear status and a new-purchase flag.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only guardLevel, wearStatus and newBuyFlag are non-nullable; every other field accepts null.
 */
@Keep
@Parcelize
data class LiveRoomGuardOpenBean(
    val userId: String?,
    val sex: Int?,
    val nickName: String?,
    val avatar: String?,
    val headPicture: String?,
    val anchorId: String?,
    val anchorSex: Int?,
    val anchorNickName: String?,
    val anchorAvatar: String?,
    val guardLevel: Int,
    val guardEffect: String?,
    val medalName: String?,
    val wearStatus: Int,
    val newBuyFlag: Boolean
) : Parcelable
