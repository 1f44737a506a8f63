package com.raldario.winwin.model.live

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * 特效动画：effectType 1 走 AlphaPlayer，2 走 VAP；local 为打包在 assets 里的本地特效，
 * imageBitmaps / strings 按 VAP 的 tag（img1、txt1 …）融合头像与文字。
 */
@Keep
data class SpecialAnimBean(
    val effectType: Int?,
    val effect: String?,
    val local: Boolean = false,
    val imageBitmaps: Map<String, Bitmap>? = null,
    val strings: Map<String, String>? = null,
    val vibrationPattern: List<Long>? = null,
    val isSoundEnabled: Boolean = true,
) {
    val type: Int? get() = effectType
    val url: String? get() = effect
    val bitmapFusion: Map<String, Bitmap>? get() = imageBitmaps
    val strFusion: Map<String, String>? get() = strings
    val soundSwitch: Boolean get() = isSoundEnabled
}
