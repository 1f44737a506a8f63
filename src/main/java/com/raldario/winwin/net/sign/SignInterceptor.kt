/*
 * Adds timestamp, nonce and sign headers from ApiSignManager to outgoing OkHttp requests. Only
 * Retrofit calls whose interface method carries CheckSign get these headers, and all other
 * requests pass through unchanged.
 */
package com.raldario.winwin.net.sign

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        return chain.proceed(if (needsSign(request)) signRequest(request) else request)
    }

    /**
     * 对请求进行签名
     */
    fun signRequest(request: Request): Request {
        val sign = ApiSignManager.sign(request)
        val builder: Request.Builder = request.newBuilder()
        builder.header("timestamp", sign.timestamp)
        builder.header("nonce", sign.nonce)
        builder.header("sign", sign.sign)
        return builder.build()
    }

    fun needsSign(request: Request): Boolean {
        // Retrofit tags each request with an Invocation. A request built without Retrofit has no
        // tag and is never signed.
        return request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(CheckSign::class.java) ?: false
    }
}
