package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** 视频直播分类 */
@Keep
@Parcelize
data class LiveVideoCategoryBean(
    val code: String? = null,
    val name: String? = null,
    val iconUrl: String? = null,
) : Parcelable
