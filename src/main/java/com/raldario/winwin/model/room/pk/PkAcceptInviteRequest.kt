/*
 * Inviter id plus oneMorePkFlag, which is false by default; not Parcelable.
 */
package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

@Keep
data class PkAcceptInviteRequest(
    val inviterUserId:String,
    val oneMorePkFlag:Boolean=false,
)
