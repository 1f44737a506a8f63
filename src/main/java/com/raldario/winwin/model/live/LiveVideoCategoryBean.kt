package com.raldario.winwin.model.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** 视频直播分类；"hot" 分类带二级分类列表。 */
@Keep
@Parcelize
data class LiveVideoCategoryBean(
    val code: String? = null,
    val name: String? = null,
    val iconUrl: String? = null,
    val secondList: List<CateListBean>? = null,
) : Parcelable {

    /** 二级分类 */
    @Keep
    @Parcelize
    data class CateListBean(
        val id: String? = null,
        val name: String? = null,
        val iconUrl: String? = null,
    ) : Parcelable
}
