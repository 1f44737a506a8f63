/*
 * Helpers that compare a user ID with the logged-in user's ID, or read flags from the current
 * user's profile.
 */
package com.raldario.winwin.service

import com.raldario.winwin.model.profile.UserInfoBean

/**
 * 当前已登录的用户信息，未登录时返回 null
 */
val currentUser: UserInfoBean?
    get() = ProfileServiceProvider.getUserInfo()

/**
 * 判断给定 ID 是否为当前用户，空 ID 视为非当前用户
 */
fun isCurrentUser(userId: String?): Boolean {
    // A null or empty ID is never the current user, even when the stored ID is also empty.
    return !userId.isNullOrEmpty() && ProfileServiceProvider.getUserId() == userId
}

/**
 * 判断给定 ID 是否不是当前用户
 */
val String?.isNotCurrentUser: Boolean
    get() = !com.raldario.winwin.service.isCurrentUser(this)

/**
 * This JVM name stops the function clashing with the getter of the isNotCurrentUser property.
 */
@JvmName("checkNotCurrentUser")
fun String?.isNotCurrentUser(): Boolean = !com.raldario.winwin.service.isCurrentUser(this)

val String?.isCurrentUser: Boolean
    /**
     * This JVM name stops the getter clashing with the top-level isCurrentUser function.
     */
    @JvmName("isCurrentUserId") get() = com.raldario.winwin.service.isCurrentUser(this)

/**
 * 当前用户是否具备打开视频的权限
 */
val canCurrentUserOpenVideo: Boolean
    get() = currentUser?.isCanOpenVideo == true
