/*
 * Wraps one nullable content string in a Parcelable data class.
 */
package com.raldario.winwin.model.im

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChatPrivateSendCheckBean(val content: String?) : Parcelable
