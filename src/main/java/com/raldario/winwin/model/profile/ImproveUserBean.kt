/*
 * Profile fields with defaults; toUpload builds a copy whose avatars list puts the main avatar
 * ahead of the other links.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 个人信息
 */
@Keep
@Parcelize
data class ImproveUserBean(
    var nickname: String? = null,
    var avatar: String? = null,
    var avatars: MutableList<String> = mutableListOf(), // 全部头像链接
    var sex: Int = 2, // 0：男 1：女 2：暂未设置
    var birthday: Long = 0, // 生日的时间戳
    var signature: String? = "", // 签名
    var new: Boolean = false,
) : Parcelable {
    /**
     * 包含第一张的全部头像
     */
    fun getUploadAvatars(): MutableList<String> {
        // Works on a new list, so this bean's own avatars stay unchanged.
        val list: MutableList<String> = avatars.toMutableList()
        // A null avatar is skipped; otherwise avatar a with avatars [b] yields [a, b].
        avatar?.let { list.add(0, it) }
        return list
    }

    /**
     * 转给服务用
     */
    fun toUpload(): ImproveUserBean {
        // The copy keeps avatar in its own field and also first in avatars.
        return copy(avatar = avatar, avatars = getUploadAvatars())
    }
}
