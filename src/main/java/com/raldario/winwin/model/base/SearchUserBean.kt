/*
 * Parcelable search response holding an optional list of results, each able to report whether it
 * has a room and whether that room is locked.
 */
package com.raldario.winwin.model.base

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SearchUserBean(
    val records: List<SearchResult>?
) : Parcelable {
    @Keep
    @Parcelize
    data class SearchResult(
        val roomId: String?,
        val coverUrl: String,
        val title: String,
        val nickname: String,
        val level: Int?,
        val identityLevel: Int?,
        var isLocked: Int?,
        val userId: String?,
        val userNo: String?,
        val vipLevel: Int?
    ) : Parcelable {
        fun hasRoom(): Boolean {
            return !roomId.isNullOrEmpty()
        }

        fun isLock(): Boolean {
            // A result counts as locked only when it has a non-empty roomId and isLocked equals 1;
            // null or any other value means unlocked.
            return hasRoom() && isLocked == 1
        }
    }
}
