package com.raldario.winwin.core

import com.raldario.winwin.model.profile.UserBgmConfigVO
import com.raldario.winwin.service.UserBgmServiceProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Background music settings: the switch and volume change the player and are reported when the settings close. */
@RunWith(RobolectricTestRunner::class)
class BackgroundMusicTest {

    companion object {
        const val MODIFY = "/api/user/bgm/config/modify"

        @BeforeClass
        @JvmStatic
        fun startServer() = LocalApi.start()
    }

    @Before
    fun setUp() {
        assumeTrue(LocalApi.isServingApp())
        LocalApi.reset()
        LocalApi.on(MODIFY) { LocalApi.ok("null") }
    }

    @Test
    fun switchingMusicOffIsReported() {
        UserBgmServiceProvider.applyConfig(UserBgmConfigVO(bgmEnabled = 1, bgmVolume = 40))
        assertTrue(UserBgmServiceProvider.isOpen())

        UserBgmServiceProvider.updateBgmEnabled(false)
        UserBgmServiceProvider.updateBgmVolume(25)
        UserBgmServiceProvider.onSettingViewDetached()

        assertFalse(UserBgmServiceProvider.isOpen())
        assertTrue(LocalApi.awaitMain { LocalApi.requestsTo(MODIFY).isNotEmpty() })
        val body = LocalApi.requestsTo(MODIFY).single()["body"]!!
        assertTrue(body, body.contains("\"bgmEnabled\":\"0\"") && body.contains("\"bgmVolume\":\"25\""))
    }
}
