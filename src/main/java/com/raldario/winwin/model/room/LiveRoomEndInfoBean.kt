/*
 * Carries an ended live room's summary as a Parcelable; the four identity strings and followedFlag
 * have no defaults, so callers must pass them.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomEndInfoBean(
    val userId: String?,
    val roomId: String?,
    val nickName: String?,
    val avatar: String?,
    val giftRuby:String? = null,
    val gameRuby:String? = null,
    val gameCoin:String? = null,
    val roomRuby:String? = null,
    val duration: Long = 0L,
    val followedFlag: Boolean
) : Parcelable
