/*
 * Identifies a live room by its id, with the user avatar to show for it.
 */
package com.raldario.winwin.model.main

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class MainDrawerGuideLiveBean(
    val avatar: String,//用户的头像
    val roomId: String
) : Parcelable
