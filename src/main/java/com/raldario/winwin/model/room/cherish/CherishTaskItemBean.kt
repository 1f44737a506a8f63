/*
 * Parcelable task entry whose icon, title, content and action are plain Ints; taskId is null when
 * the caller omits it.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CherishTaskItemBean(val taskId: Long? = null, val icon: Int, val title: Int, val content: Int, val action: Int) : Parcelable
