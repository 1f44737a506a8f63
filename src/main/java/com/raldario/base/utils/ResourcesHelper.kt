/*
 * Resolves colors, drawables and strings from resource IDs. The plain string getters all funnel
 * into getString2, and getString picks a plain or a formatted lookup depending on whether any
 * format arguments were passed.
 */
package com.raldario.base.utils

import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils

/**
 * Every lookup uses Utils.getApp() as the context; callers pass only resource IDs.
 */
object ResourcesHelper {

    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(Utils.getApp(), colorRes)
    }

    /**
     * A null ID yields null without any lookup.
     */
    fun getDrawable(@DrawableRes drawableRes: Int?): Drawable? {
        return drawableRes?.let { ContextCompat.getDrawable(Utils.getApp(), it) }
    }

    fun getString2(@StringRes stringRes: Int): String {
        return Utils.getApp().getString(stringRes)
    }

    /**
     * With no arguments the raw string is returned, so a literal % in it is not read as a format
     * specifier.
     */
    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) getString2(stringRes) else getFormattedString(stringRes, *formatArgs)
    fun string(@StringRes stringRes: Int): String = getString2(stringRes)
    fun string2(@StringRes stringRes: Int): String = getString2(stringRes)
    fun getResStr(@StringRes stringRes: Int): String = getString2(stringRes)
    fun res2String(@StringRes stringRes: Int): String = getString2(stringRes)
    /**
     * Returns the object itself, so call sites can write Strings.string(id).
     */
    val Strings get() = this
    fun getFormattedString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
        return Utils.getApp().getString(stringRes, *formatArgs)
    }
}
