/*
 * Pairs an emoji's path with its URL, both non-null, as a parcelable value.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RoomEmojiBean(
    val emojiPath: String,
    val emojiUrl: String,
): Parcelable
