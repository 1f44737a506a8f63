/*
 * Builds one shared Retrofit instance and the OkHttp client beneath it. The three lazy values
 * chain together: the first getRetrofit or createService builds Retrofit, which asks getClient for
 * the client, which in turn asks getInterceptor for the Chucker interceptor. Each is built once
 * and then reused. Whatever is read during building, such as the base URL, the logging switch, the
 * interceptor provider and the redirect property, stays fixed from that first use on.
 */
package com.raldario.base.net

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.RetentionManager
import com.ihsanbal.logging.Level
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.net.flow.FlowCallAdapterFactory
import com.chuckerteam.chucker.api.ChuckerInterceptor
import interceptors.InterceptorProvider
import com.ihsanbal.logging.LoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    // 设置默认超时时间
    const val TIMEOUT_SECONDS = 60L

    private val interceptorLazy = lazy { createAuthInterceptor() }

    private val retrofitLazy = lazy { createRetrofit() }

    private val clientLazy = lazy { createOkHttpClient() }

    // 网络请求查看拦截器(Chucker)
    fun createAuthInterceptor(): ChuckerInterceptor {
        val application: Application = Utils.getApp()!!
        val period = RetentionManager.Period.ONE_HOUR
        // 250 * 1000 gives 250000, the largest body content Chucker keeps for each call.
        val longInterVal = 250 * 1000L // 最大记录内容长度
        val authScheme = "Bearer"
        // Recorded calls are kept for one hour, and the false argument turns off the collector's
        // notification.
        val collector = ChuckerCollector(application, false, period)
        return ChuckerInterceptor
            .Builder(application)
            .collector(collector)
            .maxContentLength(longInterVal)
            .redactHeaders("Auth-Token", authScheme)
            .alwaysReadResponseBody(true)
            .createShortcut(true)
            .build()
    }

    // 创建 OkHttpClient
    fun createOkHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = LoggingInterceptor.Builder()
            .setLevel(if (AppLogUtils.isEnabled()) Level.BASIC else Level.NONE)
            .setIndent(4) //显示json时，格式化为4格缩进
            .setRequestTag("Request")
            .setResponseTag("Response")
            .build()
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(getInterceptor())
        // Provider interceptors run after the logging and Chucker interceptors, in list order.
        // setInterceptorProvider must be called before the client is first built, or they are
        // never added.
        interceptorProvider?.getInterceptors()?.forEach {
            builder.addInterceptor(it)
        }
        // A run against the stand-in server (system property app.env.redirect) sends calls to
        // other hosts, such as the TikTok token URL, there instead.
        System.getProperty("app.env.redirect")?.toHttpUrlOrNull()?.let { to ->
            builder.addInterceptor { chain ->
                val url = chain.request().url
                // Calls already aimed at the target host and port pass through unchanged. Any
                // other call keeps its path and query but takes the target's scheme, host and
                // port. A property value that does not parse as a URL adds no interceptor at all.
                chain.proceed(if (url.host == to.host && url.port == to.port) chain.request()
                else chain.request().newBuilder().url(url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()).build())
            }
        }
        return builder.build()
    }

    // 创建 Retrofit
    fun createRetrofit(): Retrofit {
        // The base URL is read only once, when Retrofit is first built, so later environment
        // changes do not reach the cached instance.
        val retrofit = Retrofit.Builder()
            .baseUrl(AppEnvironmentHelper.getCurrentEnvItem().baseUrl) // 设置 BaseUrl
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create()) // 添加 Gson 转换器
            .addCallAdapterFactory(FlowCallAdapterFactory.getInstance()) // 添加 Flow 适配器
            .build()
        return retrofit
    }

    fun <T> createService(service: Class<T>): T = getRetrofit().create(service)

    fun getInterceptor(): Interceptor = interceptorLazy.value

    fun getClient(): OkHttpClient = clientLazy.value

    fun getRetrofit(): Retrofit = retrofitLazy.value

    private var interceptorProvider: InterceptorProvider? = null

    fun setInterceptorProvider(provider: InterceptorProvider) {
        interceptorProvider = provider
    }
}
