package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 房间消息与麦位里携带的用户信息
 */
@Keep
@Parcelize
data class LiveRoomUserInfoBean(
    val userId: String? = null,
    val userNo: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val avatarFrameUrl: String? = null,
    val sex: Int? = null,
    val age: String? = null,
    val level: Int? = null,
    val vipLevel: Int? = null,
    val identityLevel: Int? = null,
    val countryFlagUrl: String? = null,
    val medalUrls: List<String>? = null,
    val userRole: String? = null,
    val guardInfo: LiveRoomGuardInfoBean? = null,
) : Parcelable {

    /** 守护信息 */
    @Keep
    @Parcelize
    data class LiveRoomGuardInfoBean(
        val guardLevel: Int? = null,
        val guardName: String? = null,
        val guardIcon: String? = null,
    ) : Parcelable
}
