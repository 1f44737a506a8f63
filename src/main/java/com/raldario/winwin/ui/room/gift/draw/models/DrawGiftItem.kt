package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 画礼物中的单个礼物数据
 */
@Keep
@Parcelize
data class DrawGiftItem(
    val giftId:String?,
    val quantity:Int,
    val strokePoints: List<NormalizedPoint>?,

    ):Parcelable
