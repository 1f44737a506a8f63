package com.raldario.base.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.base.TestEnv
import com.raldario.base.exception.ApiException
import com.raldario.base.exception.Error
import com.raldario.base.ext.MmkvStore
import com.raldario.base.helper.AppEnvironmentHelper
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import errors.ErrorConverter
import interceptors.InterceptorProvider
import java.net.InetSocketAddress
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
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitClientTest {

    data class User(val name: String?)

    interface Api {
        @GET("user/info")
        fun user(): Flow<User?>

        @GET("user/expired")
        fun expired(): Flow<User?>

        @GET("gift/send")
        fun poor(): Flow<User?>
    }

    private var server: HttpServer? = null

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        MMKV.initialize(app)
    }

    @After
    fun tearDown() {
        server?.stop(0)
        ErrorConverter.errorFilter = null
    }

    private fun serve(port: Int) {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                val body = when (exchange.requestURI.path) {
                    "/user/info" -> """{"code":200,"data":{"name":"ann"},"msg":null}"""
                    "/user/expired" -> """{"code":10013,"data":null,"msg":"session expired"}"""
                    else -> """{"code":${Error.INSUFFICIENT_BALANCE.code},"data":null,"msg":"not enough coins"}"""
                }.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    @Test
    fun envelopeBecomesDataOrApiExceptionWhoseCodeReachesItsHandler() {
        MmkvStore.put(AppEnvironmentHelper.TAG, "local")
        val port = TestEnv.port()
        serve(port)
        val order = mutableListOf<String>()
        RetrofitClient.setInterceptorProvider(object : InterceptorProvider {
            override fun getInterceptors() = listOf(
                Interceptor { order += "first"; it.proceed(it.request()) },
                Interceptor { order += "second"; it.proceed(it.request()) },
            )
        })

        val retrofit = RetrofitClient.createRetrofit()
        assertEquals("http://127.0.0.1:$port/", retrofit.baseUrl().toString())
        val api = retrofit.create(Api::class.java)

        assertEquals("ann", runBlocking { api.user().first() }?.name)
        assertEquals(listOf("first", "second"), order)

        val expired = runCatching { runBlocking { api.expired().first() } }.exceptionOrNull() as ApiException
        assertEquals("session expired", expired.errorMsg)
        assertEquals(Error.TOKEN_ERROR.code, ErrorConverter.handleError(expired, true)!!.errCode)

        val poor = runCatching { runBlocking { api.poor().first() } }.exceptionOrNull() as ApiException
        assertEquals(Error.INSUFFICIENT_BALANCE.code, ErrorConverter.handleError(poor, false)!!.errCode)
    }

    @Test
    fun failuresAreClassifiedAndFilteredApiErrorsDropped() {
        assertEquals(Error.TIMEOUT_ERROR.code, ErrorConverter.handleError(SocketTimeoutException("slow"), false)!!.errCode)
        assertEquals(Error.UNKNOWN.code, ErrorConverter.handleError(IllegalStateException("x"), true)!!.errCode)

        ErrorConverter.errorFilter = { it.errCode == Error.TOKEN_ERROR.code }
        assertNull(ErrorConverter.handleError(ApiException(10013, "expired"), true))
        assertEquals(5453, ErrorConverter.handleError(ApiException(5453, "kicked"), false)!!.errCode)
    }
}
