package com.raldario.winwin.core

import com.raldario.base.ext.MmkvStore
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app-open event is reported at most once a day, and only for a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class DailyOpenReportTest {

    companion object {
        const val REPORT = "/app/event/report/push"

        @BeforeClass
        @JvmStatic
        fun startServer() = LocalApi.start()
    }

    @Before
    fun setUp() {
        assumeTrue(LocalApi.isServingApp())
        LocalApi.reset()
        LocalApi.on(REPORT) { LocalApi.ok("null") }
        MmkvStore.remove("app_daily_start_event_report")
    }

    @Test
    fun openIsReportedOnceADay() {
        ProfileServiceProvider.setUserToken("token")

        AppConfigServiceProvider.reportDailyOpen()
        assertTrue(LocalApi.awaitMain { LocalApi.requestsTo(REPORT).size == 1 })
        AppConfigServiceProvider.reportDailyOpen()
        LocalApi.awaitMain(500) { false }

        val reports = LocalApi.requestsTo(REPORT)
        assertEquals(1, reports.size)
        assertTrue(reports.single()["body"]!!.contains("OPEN_APP"))
    }

    @Test
    fun loggedOutUserReportsNothing() {
        ProfileServiceProvider.clearUserSession()

        AppConfigServiceProvider.reportDailyOpen()
        LocalApi.awaitMain(500) { false }

        assertTrue(LocalApi.requestsTo(REPORT).isEmpty())
    }
}
