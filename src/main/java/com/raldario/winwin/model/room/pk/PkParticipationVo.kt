/*
 * Parcelable data holder for one PK participant that can turn itself into a PkInvitationUserBean
 * for invitation use.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * PK参与方
 */
@Keep
@Parcelize
data class PkParticipationVo(
    /**
     * 用户id
     */
    val userId: String,
    /**
     * 用户昵称
     */
    val nickName: String?,
    /**
     * 用户性别
     */
    val sex: Int,
    /**
     * 用户头像
     */
    val avatar: String?,
    /**
     * 用户等级
     */
    var level: Int,
    /**
     * 创建时间
     */
    val createTime: String?
): Parcelable {
    /**
     * Copies five fields by position, leaving out createTime, so their order must match the bean's
     * constructor parameters.
     */
    fun toPkInvitationUserBean():PkInvitationUserBean{
        return PkInvitationUserBean(
            userId,
            nickName,
            sex,
            avatar,
            level
        )
    }
}
