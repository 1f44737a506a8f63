package com.raldario.winwin.service

import androidx.annotation.Keep
import com.raldario.base.ext.MmkvStore

/**
 * 首页方向：竖屏为直播大厅，横屏为游戏大厅。用户在设置里选过时（isOverridden）以所选为准，
 * 否则由 ProfileServiceProvider 按用户的首页类型决定。
 */
object AppOrientationManager {

    private const val KEY_ORIENTATION = "app_orientation_type"

    @Keep
    enum class AppOrientationType {
        PORTRAIT,
        LANDSCAPE
    }

    /** Set for the process only, e.g. by a screen that must keep one orientation; null when none. */
    var forcedType: AppOrientationType? = null

    private var resolvedType: AppOrientationType = AppOrientationType.LANDSCAPE

    private val overriddenType: AppOrientationType?
        get() = MmkvStore.getString(KEY_ORIENTATION, null)?.let { name ->
            AppOrientationType.entries.firstOrNull { it.name == name }
        }

    val orientationType: AppOrientationType
        get() = forcedType ?: overriddenType ?: resolvedType

    fun isForced(): Boolean = forcedType != null

    fun isOverridden(): Boolean = overriddenType != null

    fun setOrientationType(type: AppOrientationType) {
        resolvedType = type
    }

    /** The user's own choice from the settings page; it is kept across launches. */
    fun setOrientation(type: AppOrientationType) {
        MmkvStore.put(KEY_ORIENTATION, type.name)
    }

    fun getCurrentOrientation(): AppOrientationType = ProfileServiceProvider.resolveOrientationType()
}
