/*
 * Parcelable pairing of a type string with a UserInfoBean, so both are parcelled together as one
 * value.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.profile.UserInfoBean
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomUserInfoOperationBean(
    val type: String,
    val userInfo: UserInfoBean,
) : Parcelable
