/*
 * Parcelable model holding an optional guide entry, so an absent guide arrives as null.
 */
package com.raldario.winwin.model.main

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MainGuideContent(
    val guideContent: GuideContentBean?
) : Parcelable {
    /**
     * Carries display strings for the guide, with only the multiplier text allowed to be null.
     */
    @Keep
    @Parcelize
    data class GuideContentBean(
        val avatar: String,
        val subjectId: String,
        val recommend: String,
        val playerAvatars: String,
        val multiplierStr: String?
    ) : Parcelable
}
