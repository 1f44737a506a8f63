/*
 * Parcelable game-win record with nullable display strings; showLiving is the only var, so it can
 * be changed after construction.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomGameWinBean(
    val avatar: String?,
    val nickname: String?,
    val gameName: String?,
    val amount:String?,
    val gameIcon:String?,
    val gameId:String?,
    var showLiving:Int   //0 不展示  1展示
) :Parcelable
