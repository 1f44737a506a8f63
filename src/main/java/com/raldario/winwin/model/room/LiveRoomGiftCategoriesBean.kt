package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 礼物分类实体类
 */
@Keep
@Parcelize
data class LiveRoomGiftCategoriesBean(
    val id: String?, val name: String?, val iconUrl: String?,
    val headerType: String?
):Parcelable
