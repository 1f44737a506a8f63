/*
 * Checks that Robolectric starts the manifest's App class and that a client built by
 * RetrofitClient.createOkHttpClient has a SignInterceptor among its interceptors.
 */
package com.raldario.winwin.core

import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.App
import com.raldario.winwin.net.sign.SignInterceptor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app starts as App: the HTTP client carries the app's interceptors. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsAndItsClientSignsRequests() {
        val app = RuntimeEnvironment.getApplication()

        assertTrue(app is App)
        assertTrue(RetrofitClient.createOkHttpClient().interceptors.any { it is SignInterceptor })
    }
}
