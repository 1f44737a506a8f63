/*
 * Turns a user level into display resources: an identity icon, a card icon, a chat bubble and a
 * pair of user-name colors. A private map holds one IdentityLevelIcons per level from 1 to 8, and
 * every getter looks the level up after clamping it. The getters differ only in their fallback
 * when no entry is found: the icon and bubble getters return null, the card icon getter returns 0,
 * and the color getter returns two white colors.
 */
package com.raldario.winwin.helper

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.raldario.winwin.R
import kotlinx.parcelize.Parcelize

/**
 * clampLevel turns null and values below 1 into null, which matches no entry, and caps values
 * above 8 at 8. So level 12 uses level 8's resources, and level 0 gets the fallbacks. Levels 1 to
 * 3 use white for both name colors, while levels 4 to 8 share one pair of colors parsed when the
 * map is built.
 */
object UserIdentityLevelHelper {
    @Keep
    @Parcelize
    data class IdentityLevelIcons(
        @DrawableRes val identityIcon: Int,
        @DrawableRes val identityCardIcon: Int,
        @ColorInt val identityUserNameColor: IntArray?,
        @DrawableRes val identityBubble: Int,
    ) : Parcelable

    /**
     * 这里根据用户等级返回相应的图标（等级未找到则返回 null）
     * */
    private val levelIcons = mapOf(
        1 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic1,
            identityCardIcon = R.mipmap.user_identity_card_ic1,
            identityUserNameColor = intArrayOf(Color.WHITE, Color.WHITE),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_1
        ),
        2 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic2,
            identityCardIcon = R.mipmap.user_identity_card_ic2,
            identityUserNameColor = intArrayOf(Color.WHITE, Color.WHITE),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_2
        ),
        3 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic3,
            identityCardIcon = R.mipmap.user_identity_card_ic3,
            identityUserNameColor = intArrayOf(Color.WHITE, Color.WHITE),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_3
        ),
        4 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic4,
            identityCardIcon = R.mipmap.user_identity_card_ic4,
            // 粉橘
            identityUserNameColor = intArrayOf(
                Color.parseColor("#FF82D1"), Color.parseColor("#FFDC52")
            ),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_4
        ),
        5 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic5,
            identityCardIcon = R.mipmap.user_identity_card_ic5,
            identityUserNameColor = intArrayOf(
                Color.parseColor("#FF82D1"), Color.parseColor("#FFDC52")
            ),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_5
        ),
        6 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic6,
            identityCardIcon = R.mipmap.user_identity_card_ic6,
            identityUserNameColor = intArrayOf(
                Color.parseColor("#FF82D1"), Color.parseColor("#FFDC52")
            ),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_6
        ),
        7 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic7,
            identityCardIcon = R.mipmap.user_identity_card_ic7,
            identityUserNameColor = intArrayOf(
                Color.parseColor("#FF82D1"), Color.parseColor("#FFDC52")
            ),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_7
        ),
        8 to IdentityLevelIcons(
            identityIcon = R.mipmap.user_identity_ic8,
            identityCardIcon = R.mipmap.user_identity_card_ic8,
            identityUserNameColor = intArrayOf(
                Color.parseColor("#FF82D1"), Color.parseColor("#FFDC52")
            ),
            identityBubble = R.mipmap.live_room_user_identity_chat_msg_bubble_8
        )
    )

    // 等级限制器（1 - 8）
    private fun clampLevel(level: Int?): Int? = level?.takeIf { it >= 1 }?.coerceAtMost(8)

    /**
     * 根据用户等级获取身份图标
     * */
    @DrawableRes
    fun getIdentityIconRes(level: Int?): Int? = levelIcons[clampLevel(level)]?.identityIcon

    /**
     * 根据用户等级获取身份卡片图标
     * */
    @DrawableRes
    fun getIdentityCardIconRes(level: Int?): Int = levelIcons[clampLevel(level)]?.identityCardIcon ?: 0

    /**
     * 根据用户等级获取身份聊天气泡图标
     * */
    @DrawableRes
    fun getIdentityBubbleRes(level: Int?): Int? = levelIcons[clampLevel(level)]?.identityBubble

    /**
     * 根据用户等级获取身份用户名颜色
     * */
    fun getIdentityUserNameColors(level: Int?): IntArray = levelIcons[clampLevel(level)]?.identityUserNameColor ?: intArrayOf(Color.WHITE, Color.WHITE)
}
