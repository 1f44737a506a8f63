/*
 * Checks the network layer end to end against routes that CoreStandIn.answer registers on its
 * server. A Retrofit API built on RetrofitClient's OkHttp client and FlowCallAdapterFactory must
 * unwrap a successful response into its data, or throw an ApiException carrying the server's code
 * and message. Interceptors from the provider must run in list order. ErrorConverter must map
 * exceptions to error codes and drop those its errorFilter matches. errorFilter is global state,
 * so tearDown clears it after every test.
 */
package com.raldario.base.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.base.exception.ApiException
import com.raldario.base.exception.Error
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.net.flow.FlowCallAdapterFactory
import com.raldario.stubserver.CoreStandIn
import com.tencent.mmkv.MMKV
import errors.ErrorConverter
import interceptors.InterceptorProvider
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitClientTest {

    /**
     * The name is nullable so that Gson can fill it from the "name" key of the answered map, or
     * leave it null.
     */
    data class User(val name: String?)

    /**
     * Each path matches a route answered in the first test. The paths have no leading slash, so
     * Retrofit resolves them relative to the base URL.
     */
    interface Api {
        @GET("test/user/info")
        fun user(): Flow<User?>

        @GET("test/user/expired")
        fun expired(): Flow<User?>

        @GET("test/gift/send")
        fun poor(): Flow<User?>
    }

    /**
     * Utils and MMKV are pointed at each test's fresh Application before anything in the test
     * touches them.
     */
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        MMKV.initialize(app)
    }

    @After
    fun tearDown() {
        // Without this reset, a filter set by one test would keep dropping errors in tests that
        // run after it.
        ErrorConverter.errorFilter = null
    }

    @Test
    fun envelopeBecomesDataOrApiExceptionWhoseCodeReachesItsHandler() {
        CoreStandIn.answer("GET /test/user/info", mapOf("name" to "ann"))
        // A non-OK code makes the route fail with that code and message instead of answering data.
        CoreStandIn.answer("GET /test/user/expired", null, Error.TOKEN_ERROR.code, "session expired")
        CoreStandIn.answer("GET /test/gift/send", null, Error.INSUFFICIENT_BALANCE.code, "not enough coins")
        val order = mutableListOf<String>()
        // Each interceptor appends its name before passing the request on, so order records the
        // sequence in which they ran.
        RetrofitClient.setInterceptorProvider(object : InterceptorProvider {
            override fun getInterceptors() = listOf(
                Interceptor { order += "first"; it.proceed(it.request()) },
                Interceptor { order += "second"; it.proceed(it.request()) },
            )
        })
        // A client of its own: the shared one keeps the provider of the app that built it first.
        val api = Retrofit.Builder()
            .baseUrl(AppEnvironmentHelper.getCurrentEnvItem().baseUrl)
            .client(RetrofitClient.createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(FlowCallAdapterFactory.getInstance())
            .build().create(Api::class.java)

        // first() takes the single emitted value. The order check expects the interceptors to have
        // run once each, in the order the provider listed them.
        assertEquals("ann", runBlocking { api.user().first() }?.name)
        assertEquals(listOf("first", "second"), order)

        // The failure surfaces as an exception thrown out of first(). The cast asserts its type,
        // since any other exception would fail with a ClassCastException.
        val expired = runCatching { runBlocking { api.expired().first() } }.exceptionOrNull() as ApiException
        assertEquals("session expired", expired.errorMsg)
        // The server's code is expected to survive conversion into the handled error.
        assertEquals(Error.TOKEN_ERROR.code, ErrorConverter.handleError(expired, true)!!.errCode)

        val poor = runCatching { runBlocking { api.poor().first() } }.exceptionOrNull() as ApiException
        assertEquals(Error.INSUFFICIENT_BALANCE.code, ErrorConverter.handleError(poor, false)!!.errCode)
    }

    @Test
    fun failuresAreClassifiedAndFilteredApiErrorsDropped() {
        // A SocketTimeoutException is expected to map to TIMEOUT_ERROR, and an unrelated
        // IllegalStateException to UNKNOWN.
        assertEquals(Error.TIMEOUT_ERROR.code, ErrorConverter.handleError(SocketTimeoutException("slow"), false)!!.errCode)
        assertEquals(Error.UNKNOWN.code, ErrorConverter.handleError(IllegalStateException("x"), true)!!.errCode)

        // The filter matches only TOKEN_ERROR codes, and a matched error is expected to come back
        // from handleError as null.
        ErrorConverter.errorFilter = { it.errCode == Error.TOKEN_ERROR.code }
        assertNull(ErrorConverter.handleError(ApiException(10013, "expired"), true))
        // 5453 does not match the filter, so it is expected to pass through with its code
        // unchanged.
        assertEquals(5453, ErrorConverter.handleError(ApiException(5453, "kicked"), false)!!.errCode)
    }
}
