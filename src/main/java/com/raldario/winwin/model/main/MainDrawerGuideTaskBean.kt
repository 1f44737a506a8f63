/*
 * Holds a task's English title, its only field, as a parcelable value.
 */
package com.raldario.winwin.model.main

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class MainDrawerGuideTaskBean(
    val taskEnTitle: String,//任务的名字的 英文
) : Parcelable
