/*
 * Applies an enabled config at volume 40, then switches music off and sets volume 25. It closes
 * the settings view and waits until the record CoreStandIn.logIn returned holds both new values.
 */
package com.raldario.winwin.core

import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.model.profile.UserBgmConfigVO
import com.raldario.winwin.service.UserBgmServiceProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Background music settings: the switch and volume change the player and are reported when the settings close. */
@RunWith(RobolectricTestRunner::class)
class BackgroundMusicTest {

    @Test
    fun switchingMusicOffIsReported() {
        val me = CoreStandIn.logIn()
        UserBgmServiceProvider.applyConfig(UserBgmConfigVO(bgmEnabled = 1, bgmVolume = 40))
        assertTrue(UserBgmServiceProvider.isOpen())

        UserBgmServiceProvider.updateBgmEnabled(false)
        UserBgmServiceProvider.updateBgmVolume(25)
        // The values must be reported once the view detaches, after both changes are made.
        UserBgmServiceProvider.onSettingViewDetached()

        assertFalse(UserBgmServiceProvider.isOpen())
        assertTrue(CoreStandIn.awaitMain { me.bgmConfig["bgmEnabled"] == 0 && me.bgmConfig["bgmVolume"] == 25 })
    }
}
