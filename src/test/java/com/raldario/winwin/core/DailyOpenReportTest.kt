/*
 * Counts calls to POST /app/event/report/push through CoreStandIn.reportCount while
 * AppConfigServiceProvider.reportDailyOpen is called: logged in, two calls must add one report;
 * logged out, none.
 */
package com.raldario.winwin.core

import com.raldario.base.ext.MmkvStore
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app-open event is reported at most once a day, and only for a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class DailyOpenReportTest {

    companion object {
        /**
         * Method and path, the form the request counter is keyed by.
         */
        const val REPORT = "POST /app/event/report/push"
    }

    @Before
    fun setUp() {
        // Removes the stored daily-report marker so each test starts as if nothing was reported
        // today.
        MmkvStore.remove("app_daily_start_event_report")
    }

    @Test
    fun openIsReportedOnceADay() {
        CoreStandIn.logIn()
        val reports = CoreStandIn.reportCount(REPORT)
        val before = reports.get()

        AppConfigServiceProvider.reportDailyOpen()
        assertTrue(CoreStandIn.awaitMain { reports.get() == before + 1 })
        AppConfigServiceProvider.reportDailyOpen()
        // A condition that never holds lets the main looper run for the whole wait, giving a
        // second report time to arrive before counting.
        CoreStandIn.awaitMain(500) { false }

        assertEquals(before + 1, reports.get())
    }

    @Test
    fun loggedOutUserReportsNothing() {
        ProfileServiceProvider.clearUserSession()
        val reports = CoreStandIn.reportCount(REPORT)
        val before = reports.get()

        AppConfigServiceProvider.reportDailyOpen()
        // Same wait as above, so a report sent late would still be counted.
        CoreStandIn.awaitMain(500) { false }

        assertEquals(before, reports.get())
    }
}
