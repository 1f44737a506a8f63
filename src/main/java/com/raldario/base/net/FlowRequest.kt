/*
 * Adds Flow operators that pick out ApiException by its error code, and a helper that renders an
 * OkHttp request body as text.
 */
package com.raldario.base.net

import okio.Buffer
import com.raldario.base.exception.ApiException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import okhttp3.MediaType
import okhttp3.Request

fun <T> Flow<T>.catchApiException(
    code: Int? = null,
    action: suspend FlowCollector<T>.(cause: ApiException) -> Unit
): Flow<T> {
    // Ends the flow normally. A matching ApiException goes to action, and when code is null every
    // ApiException matches. An ApiException with another code is dropped silently, and any other
    // exception is rethrown.
    return catch { e ->
        if (e is ApiException) {
            // 如果指定了错误码，只处理特定错误码
            if (code != null && e.errCode != code) {
                return@catch // 不是指定的错误码，直接忽略
            }
            action(this, e)
        } else {
            throw e
        }
    }
}

// 支持链式调用的扩展
fun <T> Flow<T>.onApiException(
    code: Int? = null,
    bloc: suspend FlowCollector<T>.(ApiException) -> Unit
): Flow<T> = catch {
    if (it is ApiException) {
        // 如果指定了错误码，只处理特定错误码
        if (code != null && it.errCode != code) {
            throw it
        }
        bloc(it)
    }
    // Every exception reaches this line, even after bloc has run. The operator only observes the
    // failure, possibly emitting a fallback value first, and downstream still receives the error.
    throw it
}

// 将okhttp请求的请求体转换为字符串输出
@Throws(IOException::class)
fun Request.bodyToString(): String {
    // The body is written into an in-memory buffer and decoded with its content type's charset, or
    // UTF-8 if none is given; a request without a body yields an empty string.
    val buffer = Buffer()
    this.body?.let { body ->
        val contentType: MediaType? = body.contentType()
        val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        body.writeTo(buffer)
        return buffer.readString(charset)
    } ?: return ""
}
