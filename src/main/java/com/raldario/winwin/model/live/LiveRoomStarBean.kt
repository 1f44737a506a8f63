/*
 * Parcelable record for one room entry: title, images, room id, host name, flag URL and two
 * integer live-status fields.
 */
package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomStarBean(
    val title: String?,
    val pic1: String?,
    val roomId: String?,
    val isLiving: Int,
    val avatar: String?,
    val tagImg: String?,
    val nickName: String?,
    val countryFlagUrl: String?,
    val livingStatus: Int,
) :Parcelable
