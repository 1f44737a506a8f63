/*
 * Carries the user details attached to room messages and seats: identity, levels, medals, role,
 * guard and fan club standing, and the entry effect. Every field here and in the nested types is
 * fixed once built. FanClubBean is the only nested type with non-null fields, so a fan club always
 * comes with both a name and a level. The guard bean gives its level and openStatus extra names.
 */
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
    val fanClub: FanClubBean? = null,
    val levelEnterEffectBg: String? = null,
    val entryEffect: EntryEffectBean? = null,
) : Parcelable {

    /** 守护信息 */
    @Keep
    @Parcelize
    data class LiveRoomGuardInfoBean(
        val level: Int? = null,
        val medalName: String? = null,
        val openStatus: Int? = null,
    ) : Parcelable {
        /**
         * Example: level 3 with openStatus 1 gives waringLevel() 3. With openStatus 0 or null,
         * waringLevel() gives null while guardLevel still reads 3.
         */
        val guardLevel: Int? get() = level

        /** 1 while the user wears the guard medal. */
        val wearStatus: Int? get() = openStatus

        /** The guard level while the medal is worn, else null. */
        fun waringLevel(): Int? = if (openStatus == 1) level else null
    }

    /** 所在真爱团（后援团）及等级 */
    @Keep
    @Parcelize
    data class FanClubBean(
        val clubName: String,
        val level: Int,
    ) : Parcelable

    /** 进场特效：type 0 只播特效，1 带头像与文字 */
    @Keep
    @Parcelize
    data class EntryEffectBean(
        val type: Int? = null,
        val effectType: Int? = null,
        val effect: String? = null,
    ) : Parcelable
}
