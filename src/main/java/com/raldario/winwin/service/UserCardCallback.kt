/*
 * Gives a suspend callback that runs on a user-info bean, which may be null, and is tied to the
 * FragmentManager that shows the profile card.
 */
package com.raldario.winwin.service

import androidx.fragment.app.FragmentManager
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.ui.room.info.card.LiveRoomUserInfoCardDialog

typealias UserCardCallback = suspend UserInfoBean?.() -> Unit

// 拿到用户信息后弹出资料卡
internal fun showUserCard(manager: FragmentManager): UserCardCallback = {
    this?.run {
        LiveRoomUserInfoCardDialog.show(this, manager)
    }
}
