/*
 * Parcelable user record with an online count and mutable level and invitation fields;
 * toPkInvitationUserBean copies its identity fields into a PkInvitationUserBean.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PkUserListVo(
    val userId : String,
    val nickName : String?,
    val sex : Int,
    val avatar : String?,
    var level : Int?,
    val onlineNum : Long,
    var invitation : Boolean = false,
    var fancyCode: String?,
    val userNo: String
) : Parcelable {

    fun toPkInvitationUserBean(): PkInvitationUserBean {
        // A null level becomes 0, and onlineNum, invitation, fancyCode and userNo are not carried
        // over.
        return PkInvitationUserBean(
            userId = userId,
            nickName = nickName,
            sex = sex,
            avatar = avatar,
            level = level ?: 0
        )
    }
}
