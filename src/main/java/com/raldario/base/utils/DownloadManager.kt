/*
 * Downloads a URL into a file named by the MD5 of that URL, either through listener callbacks or
 * as a Flow of DownloadState. startDownload first uses resolveSaveFile to get the target file. It
 * skips the network when CacheDoubleUtils holds an entry for the URL and the file exists;
 * otherwise it enqueues an OkHttp call and streams the body to disk with throttled progress. The
 * URL is the task key: activeCalls maps it to its in-flight Call, and cancelDownload and
 * downloadAsFlow's cleanup use the map to cancel it. After a complete write the URL is recorded in
 * CacheDoubleUtils, which is what later cache hits rely on.
 */
package com.raldario.base.utils

import android.util.Log
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.raldario.base.ext.AppLogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DownloadManager {

    /**
     * Returns the object itself, so calls through instance reach the same client and activeCalls
     * map.
     */
    val instance get() = this

    /**
     * Holds the arguments of startDownload for downloadAsFlow, with the same defaults.
     */
    data class DownloadRequest(
        val downUrl: String,
        val saveDir: String? = PathUtils.getInternalAppCachePath(),
        val forceDownload: Boolean? = false,
        val suffixName: String? = null,
    )

    /**
     * In-flight calls keyed by URL. Callbacks remove their entry with remove(url, call), so a
     * finished call never evicts a newer call that replaced it under the same URL.
     */
    private val activeCalls = ConcurrentHashMap<String, Call>()

    /**
     * One lazily built client is shared by every download; the read timeout applies to each socket
     * read, not to the whole transfer.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)  // 连接超时
            .readTimeout(180, TimeUnit.SECONDS)    // 读取超时
            .build()
    }

    // 取消下载任务：以 url 作为任务标识
    fun cancelDownload(url: String) {
        if (AppLogUtils.isEnabled()) {
            Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 取消下载任务 | url: $url")
        }
        // A cancelled call ends in onFailure or in the write catch, where isCanceled() suppresses
        // onError, so the listener gets no callback for a cancelled task. With no active call for
        // the URL, both lines do nothing.
        activeCalls[url]?.cancel()
        activeCalls.remove(url)
    }

    /**
     * 下载文件
     * @param url      下载地址
     * @param listener 回调
     * @param saveDir  保存目录
     * @param forceDownload 是否强制下载
     * @param suffixName 文件后缀
     * @return String 返回下载任务的唯一标识 (Tag)
     */
    fun startDownload(
        url: String,
        listener: DownloadListener? = null,
        saveDir: String? = PathUtils.getInternalAppCachePath(),
        forceDownload: Boolean? = false,
        suffixName: String? = null
    ): String {
        // Resolved before the cache check, because a cache hit also requires this exact file to
        // exist.
        val targetFile = resolveSaveFile(url, saveDir, suffixName)

        if (AppLogUtils.isEnabled()) {
            Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 收到下载任务 | url: $url | 目标路径: ${targetFile.absolutePath}")
        }

        // A null forceDownload counts as false. On a cache hit onSuccess runs synchronously on the
        // caller's thread and onStart is never called.
        if (forceDownload != true) {
            val dbPath = CacheDoubleUtils.getInstance().getString(url)
            if (!dbPath.isNullOrEmpty() && targetFile.exists()) {
                if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 命中本地缓存，跳过下载 | 路径: ${targetFile.absolutePath} | url: $url")
                listener?.onSuccess(targetFile)
                return url
            }
        }

        // On failure the listener gets error code 1 and no request is made.
        if (!FileUtils.createOrExistsFile(targetFile)) {
            if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 创建目标文件失败 | 路径: ${targetFile.absolutePath}")
            listener?.onError(DownloadException(1, "save path create error"))
            return url
        }

        if (AppLogUtils.isEnabled()) {
            Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 准备开始下载... | url: $url")
        }

        // Called on the caller's thread before enqueueing; every later callback comes on an OkHttp
        // thread.
        listener?.onStart(targetFile)

        val startTime = System.currentTimeMillis()
        val request = Request.Builder()
            .url(url)
            .build()

        val call = client.newCall(request)
        // Stored before enqueue so cancelDownload can find the call at once; a second download of
        // the same URL replaces this entry.
        activeCalls[url] = call  // 存入 Map

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // On cancellation the entry is left alone, because cancelDownload has already
                // removed it.
                if (call.isCanceled()) {
                    if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 网络请求期间任务被取消 | url: $url")
                } else {
                    if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 下载失败 (网络/IO异常) | url: $url | 错误信息: ${e.message}")
                    listener?.onError(DownloadException(2, "Network Error", e))
                    activeCalls.remove(url, call)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Non-2xx status: the file created at startup is deleted and the listener gets
                // code 3.
                if (!response.isSuccessful) {
                    if (targetFile.exists()) targetFile.delete()
                    if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 下载失败 (服务端错误) | 状态码: ${response.code} | url: $url")
                    listener?.onError(DownloadException(3, "Server Error: ${response.code}"))
                    response.close()
                    activeCalls.remove(url, call)
                    return
                }

                val body = response.body
                if (body == null) {
                    if (targetFile.exists()) targetFile.delete()
                    if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 下载失败 (响应体为空) | url: $url")
                    listener?.onError(DownloadException(3, "Empty Response Body"))
                    activeCalls.remove(url, call)
                    return
                }

                try {
                    // Is -1 when the length is unknown; then the logged percentage is 0 and the
                    // equality test in the loop never matches.
                    val contentLength = body.contentLength()
                    body.byteStream().use { input ->
                        FileOutputStream(targetFile).use { output ->
                            val buffer = ByteArray(8 * 1024)
                            var bytesRead: Int
                            var totalBytesRead = 0L
                            var lastNotifyTime = 0L

                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                                totalBytesRead += bytesRead
                                val currentTime = System.currentTimeMillis()
                                // Since lastNotifyTime starts at 0, the first chunk always
                                // notifies; after that it notifies at most once per 100 ms, plus
                                // on the final chunk. Example: length 20000, chunks of 8192, 8192
                                // and 3616 within 50 ms notify at 8192, skip 16384, and notify at
                                // 20000.
                                if (currentTime - lastNotifyTime > 100 || totalBytesRead == contentLength) {
                                    if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 下载进度: ${if (contentLength > 0) (100 * totalBytesRead / contentLength) else 0}% (${totalBytesRead}/${contentLength}) | url: $url")
                                    // 进度回调
                                    listener?.onProgress(totalBytesRead, contentLength)
                                    lastNotifyTime = currentTime
                                }
                            }
                            output.flush()
                        }
                    }

                    val duration = System.currentTimeMillis() - startTime
                    if (AppLogUtils.isEnabled()) Log.d(
                        AppLogUtils.tagOf("DownloadManager"),
                        "[DownloadManager] 下载成功 | 耗时: ${String.format("%.2f", duration / 1000.0)}秒 | 文件大小: ${String.format("%.2f", targetFile.length() / 1024.0 / 1024.0)}MB | 路径: ${targetFile.absolutePath}"
                    )

                    // Written only after both streams are closed, so the cache check at startup
                    // sees only completed files.
                    CacheDoubleUtils.getInstance().put(url, "1")
                    listener?.onSuccess(targetFile)
                } catch (e: Exception) {
                    // Any exception in the copy or in the listener calls inside the try deletes
                    // the file.
                    if (targetFile.exists()) targetFile.delete()

                    if (call.isCanceled()) {
                        if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 文件写入期间任务被取消 | url: $url")
                    } else {
                        if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] 下载失败 (文件流写入异常) | url: $url | 错误信息: ${e.message}")
                        listener?.onError(DownloadException(2, "IO Error", e))
                    }
                } finally {
                    // Runs on every path of the try, so success, write failure and cancellation
                    // all drop the map entry.
                    activeCalls.remove(url, call)
                }
            }
        })

        return url
    }

    /**
     * Emits OnStart, then OnProgress, then either OnSuccess followed by normal completion, or
     * OnFailed followed by closing with the same exception. flowOn runs startDownload, including
     * its cache check and file creation, on Dispatchers.IO.
     */
    fun downloadAsFlow(req: DownloadRequest): Flow<DownloadState> {

        return callbackFlow {
            startDownload(req.downUrl, object : DownloadListener {
                override fun onStart(file: File) {
                    // When the channel buffer is full, this blocks the OkHttp thread, so a slow
                    // collector also slows the file copy.
                    trySendBlocking(DownloadState.OnStart(file))
                }

                override fun onProgress(progress: Long, size: Long) {
                    trySendBlocking(DownloadState.OnProgress(progress, size))
                }

                override fun onSuccess(file: File) {
                    trySendBlocking(DownloadState.OnSuccess(file))
                    close()
                }

                override fun onError(e: DownloadException) {
                    trySendBlocking(DownloadState.OnFailed(e))
                    close(e)
                }
            }, req.saveDir, req.forceDownload, req.suffixName)

            // Runs both when the flow closes after success or failure and when the collector
            // stops, so the URL's call is cancelled whenever collection ends early.
            awaitClose {
                if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("DownloadManager"), "[DownloadManager] Flow 收集取消/关闭 | url: ${req.downUrl}")
                cancelDownload(req.downUrl)
            }
        }.flowOn(Dispatchers.IO)
    }

    fun resolveSaveFile(
        url: String,
        saveDir: String? = PathUtils.getInternalAppCachePath(),
        suffix: String? = null
    ): File {
        val fileName = EncryptUtils.encryptMD5ToString(url)

        val ext = suffix ?: url.substringAfterLast('.', "")
        val finalName = "$fileName.$ext"

        val path = saveDir ?: PathUtils.getInternalAppCachePath()
        return File(path, finalName)
    }
}

/**
 * Callbacks of DownloadManager.startDownload, called on OkHttp's thread.
 */
interface DownloadListener {
    /**
     * On a cache hit this is not called before onSuccess.
     */
    fun onStart(file: File)
    /**
     * size is the Content-Length, or -1 when the server sends none.
     */
    fun onProgress(progress: Long, size: Long)
    /**
     * For a cache hit this runs synchronously on the thread that called startDownload.
     */
    fun onSuccess(file: File)
    /**
     * Error codes used: 1 for file creation failure, 2 for network or write errors, 3 for a
     * non-2xx status or an empty body.
     */
    fun onError(e: DownloadException)
}
