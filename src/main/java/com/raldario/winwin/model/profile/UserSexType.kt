/*
 * Turns the server's sex code into a display type that bundles a string resource, icons, a default
 * avatar placeholder and a name colour. fromValue is the one real lookup. fromSex, fromCode and
 * Converter.fromSex all delegate to it. A code that matches no entry, null included, gives
 * SEX_PRIVATE. The text properties and color are worked out again on every read.
 */
package com.raldario.winwin.model.profile

import android.graphics.Color
import androidx.annotation.Keep
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R

/**
 * 用户性别：服务端的 sex 值 0 男、1 女、2 保密（未设置）、3 LGBT；未知值按保密处理。
 */
@Keep
enum class UserSexType(
    val code: Int,
    private val textRes: Int,
    val icon: Int,
    val rightDrawableRes: Int,
    val placeholderRes: Int,
    private val colorHex: String,
) {
    /**
     * SEX_PRIVATE is declared first, so entries and all() list it before the others even though
     * its code is 2.
     */
    SEX_PRIVATE(2, R.string.str_profile_sex_private, R.mipmap.sex_private_ic, R.drawable.selector_sex_private_ic, R.mipmap.base_avatar_private_default_ic, "#FFFD6D"),
    SEX_BOY(0, R.string.str_profile_sex_boy, R.mipmap.sex_boy_ic, R.drawable.selector_sex_boy_ic, R.mipmap.base_avatar_boy_default_ic, "#6DAFFF"),
    SEX_GIRL(1, R.string.str_profile_sex_girl, R.mipmap.sex_girl_ic, R.drawable.selector_sex_girl_ic, R.mipmap.base_avatar_girl_default_ic, "#FF62D0"),
    SEX_LGBT(3, R.string.str_profile_sex_lgbt, R.mipmap.sex_lgbt_ic, R.drawable.selector_sex_lgbt_ic, R.mipmap.base_avatar_lgbt_default_ic, "#DB5AFF");

    val id: Int get() = code

    /**
     * Looked up through ResourcesHelper on every read rather than stored in the entry.
     */
    val text: String get() = ResourcesHelper.getString2(textRes)

    val label: String get() = text

    val displayName: String get() = text

    fun label(): String = text

    fun iconRes(): Int = icon

    val iconRes: Int get() = icon

    /** The name colour used for this sex in room messages. */
    val color: Int get() = Color.parseColor(colorHex)

    /**
     * Gives the same result as fromValue, for callers that go through Converter.
     */
    object Converter {
        fun fromSex(sex: Int?): UserSexType = fromValue(sex)
    }

    companion object {
        /**
         * Builds a new list on each call, in declaration order.
         */
        fun all(): List<UserSexType> = entries.toList()

        /**
         * Example: fromValue(3) gives SEX_LGBT, while fromValue(5) and fromValue(null) both give
         * SEX_PRIVATE.
         */
        fun fromValue(sex: Int?): UserSexType = entries.firstOrNull { it.code == sex } ?: SEX_PRIVATE

        fun fromSex(sex: Int?): UserSexType = fromValue(sex)

        fun fromCode(sex: Int?): UserSexType = fromValue(sex)

        /** Name colours of the sender in room messages, by sex value. */
        fun sexColor(sex: Int?): Int = fromValue(sex).color

        fun iconFor(sex: Int?): Int = sexColor(sex)

        fun sexIcon(sex: Int?): Int = sexColor(sex)

        fun getSexIcon(sex: Int?): Int = sexColor(sex)

        fun nameColor(sex: Int?): Int = sexColor(sex)

        fun getSexColor(sex: Int?): Int = sexColor(sex)

        fun colorOf(sex: Int?): Int = sexColor(sex)

        fun formatSexType(sex: Int?): Int = sexColor(sex)
    }
}
