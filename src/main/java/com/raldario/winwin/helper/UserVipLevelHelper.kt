/*
 * Maps a nullable VIP level number to drawable and mipmap ids. The enum carries the per-tier
 * resources and colours, with fromLevel choosing the tier. Per-level icons, profile images and
 * chat bubbles come from three arrays indexed by the level. All lookups accept null and
 * out-of-range values without throwing: the enum falls back to NONE, the icon and bubble getters
 * return 0, and the profile image getter clamps. Many methods are plain aliases that forward to
 * fromLevel, isVip or one of the getters.
 */
package com.raldario.winwin.helper

import android.graphics.Color
import androidx.annotation.Keep
import com.raldario.winwin.R

/**
 * VIP 等级：1–12 级，每三级一档（白银、黄金、皇家、传奇），0 或空为非 VIP。
 * 按档的资源取自各 *_vip_1..4_* 图，按级的取自 *_level_1..12_* 图。
 */
object UserVipLevelHelper {

    /**
     * Returns the object itself, giving callers an instance-style accessor that reaches the same
     * singleton.
     */
    val instance: UserVipLevelHelper get() = this

    /**
     * Upper bound for every level check and clamp below; the icon and bubble arrays hold exactly
     * this many entries and the profile array one more.
     */
    const val MAX_LEVEL = 12

    /**
     * Index is level minus one: level 1 reads index 0 and level 12 reads index 11.
     */
    private val levelIcons = intArrayOf(
        R.mipmap.live_room_user_vip_level_1_icon, R.mipmap.live_room_user_vip_level_2_icon,
        R.mipmap.live_room_user_vip_level_3_icon, R.mipmap.live_room_user_vip_level_4_icon,
        R.mipmap.live_room_user_vip_level_5_icon, R.mipmap.live_room_user_vip_level_6_icon,
        R.mipmap.live_room_user_vip_level_7_icon, R.mipmap.live_room_user_vip_level_8_icon,
        R.mipmap.live_room_user_vip_level_9_icon, R.mipmap.live_room_user_vip_level_10_icon,
        R.mipmap.live_room_user_vip_level_11_icon, R.mipmap.live_room_user_vip_level_12_icon,
    )

    /**
     * Thirteen entries with level 0 at index 0, so here the index equals the level and non-VIP has
     * its own image.
     */
    private val profileLevelIcons = intArrayOf(
        R.mipmap.profile_user_vip_level_0_icon,
        R.mipmap.profile_user_vip_level_1_icon, R.mipmap.profile_user_vip_level_2_icon,
        R.mipmap.profile_user_vip_level_3_icon, R.mipmap.profile_user_vip_level_4_icon,
        R.mipmap.profile_user_vip_level_5_icon, R.mipmap.profile_user_vip_level_6_icon,
        R.mipmap.profile_user_vip_level_7_icon, R.mipmap.profile_user_vip_level_8_icon,
        R.mipmap.profile_user_vip_level_9_icon, R.mipmap.profile_user_vip_level_10_icon,
        R.mipmap.profile_user_vip_level_11_icon, R.mipmap.profile_user_vip_level_12_icon,
    )

    /**
     * Same level-minus-one indexing as levelIcons, twelve entries.
     */
    private val bubbles = intArrayOf(
        R.drawable.live_room_vip_chat_msg_bubble_1, R.drawable.live_room_vip_chat_msg_bubble_2,
        R.drawable.live_room_vip_chat_msg_bubble_3, R.drawable.live_room_vip_chat_msg_bubble_4,
        R.drawable.live_room_vip_chat_msg_bubble_5, R.drawable.live_room_vip_chat_msg_bubble_6,
        R.drawable.live_room_vip_chat_msg_bubble_7, R.drawable.live_room_vip_chat_msg_bubble_8,
        R.drawable.live_room_vip_chat_msg_bubble_9, R.drawable.live_room_vip_chat_msg_bubble_10,
        R.drawable.live_room_vip_chat_msg_bubble_11, R.drawable.live_room_vip_chat_msg_bubble_12,
    )

    @Keep
    enum class UserVipLevelType(
        private val label: String,
        val backgroundRes: Int,
        val bgResId: Int,
        val vipBgRes: Int,
        val foregroundRes: Int,
        val iconRes: Int,
        val tagBgRes: Int,
        val progressColor: Int,
    ) {
        // NONE uses 0 for foregroundRes and tagBgRes, so callers must treat 0 as no resource. Its
        // label is an empty string, and its progress colour is opaque white from parseColor.
        NONE("", R.mipmap.profile_user_info_room_card_vip_0_bg, R.mipmap.live_room_vip_gift_panel_0_bg,
            R.mipmap.profile_info_vip_0_bg, 0, R.mipmap.profile_user_info_card_vip_ic, 0, Color.parseColor("#FFFFFF")),
        SILVER("SILVER", R.mipmap.profile_user_info_room_card_vip_1_bg, R.mipmap.live_room_vip_gift_panel_1_bg,
            R.mipmap.profile_info_vip_1_bg, R.mipmap.profile_info_vip_1_foreground, R.mipmap.profile_user_info_card_vip_1_ic,
            R.mipmap.profile_user_info_card_vip_1_ic_bg, Color.parseColor("#B9C6DA")),
        GOLD("GOLD", R.mipmap.profile_user_info_room_card_vip_2_bg, R.mipmap.live_room_vip_gift_panel_2_bg,
            R.mipmap.profile_info_vip_2_bg, R.mipmap.profile_info_vip_2_foreground, R.mipmap.profile_user_info_card_vip_2_ic,
            R.mipmap.profile_user_info_card_vip_2_ic_bg, Color.parseColor("#FFC93C")),
        ROYAL("ROYAL", R.mipmap.profile_user_info_room_card_vip_3_bg, R.mipmap.live_room_vip_gift_panel_3_bg,
            R.mipmap.profile_info_vip_3_bg, R.mipmap.profile_info_vip_3_foreground, R.mipmap.profile_user_info_card_vip_3_ic,
            R.mipmap.profile_user_info_card_vip_3_ic_bg, Color.parseColor("#B26BFF")),
        LEGEND("LEGEND", R.mipmap.profile_user_info_room_card_vip_4_bg, R.mipmap.live_room_vip_gift_panel_4_bg,
            R.mipmap.profile_info_vip_4_bg, R.mipmap.profile_info_vip_4_foreground, R.mipmap.profile_user_info_card_vip_4_ic,
            R.mipmap.profile_user_info_card_vip_4_ic_bg, Color.parseColor("#FF5A5A"));

        // Read-only property aliases; each returns the same constructor value as the name it
        // forwards to.
        val levelIconRes: Int get() = iconRes
        val levelBgRes: Int get() = vipBgRes
        val progressBgColor: Int get() = progressColor
        // This property and the levelName() function below return the same label. They can coexist
        // because the property's JVM getter is getLevelName.
        val levelName: String get() = label

        fun levelName(): String = label
        // NONE gets an empty prefix, and every other tier gets VIP.
        fun getLevelPrefix(): String = if (this == NONE) "" else "VIP"
        fun getBannerRes(): Int = bgResId
        // The rename is needed because the backgroundRes property already produces a JVM getter
        // named getBackgroundRes; Java callers use backgroundResource() for this function.
        @JvmName("backgroundResource")
        fun getBackgroundRes(): Int = backgroundRes

        // fromLevel takes Int? and the in-range checks reject null, so null falls to NONE. For
        // example, 5 gives GOLD, while 0, 13 or -1 give NONE.
        companion object {
            /** 1–3 silver, 4–6 gold, 7–9 royal, 10–12 legend; anything else none. */
            fun fromLevel(level: Int?): UserVipLevelType = when (level) {
                in 1..3 -> SILVER
                in 4..6 -> GOLD
                in 7..9 -> ROYAL
                in 10..MAX_LEVEL -> LEGEND
                else -> NONE
            }

            /**
             * Alias of fromLevel.
             */
            fun fromVipLevel(level: Int?): UserVipLevelType = fromLevel(level)
        }
    }

    /**
     * True exactly for levels 1 to 12, the only values for which fromLevel returns a tier other
     * than NONE.
     */
    fun isVip(level: Int?): Boolean = UserVipLevelType.fromLevel(level) != UserVipLevelType.NONE
    /**
     * Alias of isVip.
     */
    fun isVipLevel(level: Int?): Boolean = isVip(level)

    /**
     * Each of these five forwards to the enum's fromLevel, so all give the same tier for the same
     * input.
     */
    fun fromLevel(level: Int?): UserVipLevelType = UserVipLevelType.fromLevel(level)
    fun typeOf(level: Int?): UserVipLevelType = fromLevel(level)
    fun getLevelType(level: Int?): UserVipLevelType = fromLevel(level)
    fun getVipLevel(level: Int?): UserVipLevelType = fromLevel(level)
    fun getVipLevelType(level: Int?): UserVipLevelType = fromLevel(level)

    /** The room icon of a VIP level; 0 for none. */
    fun getVipIconRes(level: Int?): Int = level?.takeIf { it in 1..MAX_LEVEL }?.let { levelIcons[it - 1] } ?: 0
    /**
     * Aliases of getVipIconRes; they share its rule of returning 0 for null or for anything
     * outside 1 to 12.
     */
    fun getVipIcon(level: Int?): Int = getVipIconRes(level)
    fun getLevelIcon(level: Int?): Int = getVipIconRes(level)
    fun getVipBadgeRes(level: Int?): Int = getVipIconRes(level)

    /** The profile image of a VIP level; level 0 for none. */
    fun getVipLevelRes(level: Int?): Int = profileLevelIcons[(level ?: 0).coerceIn(0, MAX_LEVEL)]
    /**
     * Alias of getVipLevelRes, which clamps rather than returning 0. Level 15 gets the level 12
     * image, and null or a negative value gets the level 0 image, whereas getVipIconRes returns 0
     * for those.
     */
    fun getLevelImageRes(level: Int?): Int = getVipLevelRes(level)

    /** The chat bubble of a VIP level; 0 for none. */
    fun getVipBubbleRes(level: Int?): Int = level?.takeIf { it in 1..MAX_LEVEL }?.let { bubbles[it - 1] } ?: 0
}
