package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 发送给服务器的坐标点数据（归一化后的整数坐标）
 * @param x 横向坐标（0 ~ 1000）
 * @param y 纵向坐标（0 ~ 1000）
 */
@Parcelize
@Keep
data class NormalizedPoint(
    val x: Int, // 0~1000
    val y: Int  // 0~1000
) : Parcelable
