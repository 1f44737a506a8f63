/*
 * Holds extra profile data as parcelable beans: bet and gift totals, level progress, outfit
 * frames, VIP, identity, guard avatars and medals. Nested types are parcelled along with the outer
 * bean, and only UserLevelInfoVo computes anything, a progress fraction capped at 1.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserInfoExtraBean(
    val totalGameBet: String? = null,
    val totalSendGift: String? = null,
    val userLevel: UserLevelInfoVo? = null,
    val userOutfitFrame: UserOutfitFrameVO? = null,
    val userVip: UserVipBean?, //贵族
    val userIdentity: UserIdentityBean?, //身份
    val guardAvatars: List<String>?, //密友列表
    val medalInfo: ProfileMedalInfoBean?, //勋章
) : Parcelable {

    @Keep
    @Parcelize
    data class UserLevelInfoVo(
        var level: Int? = null,
        val nextLevel: Long? = null,
        val currentExp: Long? = null,
        val nextLevelExp: Long? = null,
        val currentLevelExp: Long? = null
    ) : Parcelable {

        // Missing experience values count as failure and yield 0
        fun getProgress(): Float =
            try {
                // Progress is the share of the current level's span already earned, e.g.
                // currentExp 150, currentLevelExp 100, nextLevelExp 300 gives 50 / 200 = 0.25.
                val a: Float = (currentExp!! - currentLevelExp!!).toFloat()
                // Float division by a zero span does not throw, so a positive gap gives infinity,
                // which the cap turns into 1.
                val b: Float = (nextLevelExp!! - currentLevelExp!!).toFloat()
                (a / b)
            } catch (e: Throwable) {
                0f
            }.coerceAtMost(1f)

    }

    @Keep
    @Parcelize
    data class UserOutfitFrameVO(
        val totalNum: String? = null,
        val currentNum: String? = null,
        val frameList: List<UserInfoBean.UserOutfitFrameItemVO>? = null
    ) : Parcelable

    /**
     * level and name have no defaults, so callers must always supply them.
     */
    @Keep
    @Parcelize
    data class UserIdentityBean(
        val reached: Boolean? = null,
        val level: Int,
        val name: String,
        val nextLevelRatio: Float? = null,
        val displayFlag: Int? = null
    ) : Parcelable

    @Keep
    @Parcelize
    data class ProfileMedalInfoBean(
        val medals: List<ProfileMedalBean>?,
        val totalCount: String?,
        val obtainedCount: String?,
    ) : Parcelable

    @Keep
    @Parcelize
    data class ProfileMedalBean(
        val url: String,
    ) : Parcelable
}
