/*
 * Asks the profile service to lock the current user id, using the fragment's context.
 */
package com.raldario.winwin.ui.main

import com.raldario.winwin.service.ProfileServiceProvider

internal suspend fun lockUserAction(fragment: MainFragment) {
    ProfileServiceProvider.lockUser(
        fragment.requireContext(),
        ProfileServiceProvider.getUserId(),
    )
}
