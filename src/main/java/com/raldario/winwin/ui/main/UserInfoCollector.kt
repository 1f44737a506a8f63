/*
 * Stores each non-null user info value in the profile service. A null value is skipped, so the
 * stored info stays as it was.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.service.ProfileServiceProvider

internal class UserInfoCollector : suspend (UserInfoBean?) -> Unit {

    override suspend fun invoke(value: UserInfoBean?) {
        if (value != null) {
            ProfileServiceProvider.setUserInfo(value)
        }
    }
}
