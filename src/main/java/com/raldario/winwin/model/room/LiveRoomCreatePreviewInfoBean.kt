/*
 * Parcelable room preview: roomId, title, coverUrl and announcement are non-null strings, and the
 * nested share info may be null.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomCreatePreviewInfoBean(
    val roomId: String,
    val title: String,
    val coverUrl: String,
    val announcement: String,
    val hiChatShareInfo: RevenueShareInfoBean?
): Parcelable
