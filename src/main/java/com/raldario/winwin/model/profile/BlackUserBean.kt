/*
 * Parcelable wrapper around a list of user records taken from UserInfoListBean's nested bean.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BlackUserBean(
    val records: List<UserInfoListBean.UserInfoBean>,
) : Parcelable
