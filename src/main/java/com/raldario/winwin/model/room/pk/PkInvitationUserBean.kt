/*
 * Parcelable holder for a user's id, nickname, sex, avatar and level in a PK invitation; only
 * level can be reassigned.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PkInvitationUserBean(val userId: String?,
                                val nickName: String?,
                                val sex: Int,
                                val avatar: String?,
                                var level: Int
) : Parcelable
