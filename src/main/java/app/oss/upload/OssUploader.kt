package app.oss.upload

import app.util.codes.generateCode
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.utils.oss.OssSTSBean
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback as OssCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback as OssProgressListener
import com.alibaba.sdk.android.oss.model.PutObjectRequest as OssRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult as OssResult

/**
 * OSS 上传回调处理
 *
 * @param listener 上传监听器
 */
class UploadCallback(private val listener: OssUploader.UploadListener?) : OssCallback<OssRequest, OssResult> {
    /**
     * 上传失败回调（切到主线程通知）
     */
    override fun onFailure(request: OssRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // The listener always runs on the UI thread, whatever thread delivers the OSS callback; a
        // null listener makes this a no-op.
        ThreadUtils.runOnUiThread { listener?.onFail() }
    }

    /**
     * 上传成功回调（切到主线程通知）
     */
    override fun onSuccess(request: OssRequest?, result: OssResult) {
        ThreadUtils.runOnUiThread { listener?.onSuccess() }
    }
}

/**
 * OSS 进度回调适配器
 */
class ProgressDispatcher<T>(private val listener: OssUploader.UploadListener?) : OssProgressListener<OssRequest> {
    override fun onProgress(request: OssRequest?, currentSize: Long, totalSize: Long) {
        reportProgress(request, currentSize, totalSize)
    }

    private fun reportProgress(request: OssRequest?, currentSize: Long, totalSize: Long) {
        // Each event posts its own task holding the sizes of that moment, so queued updates keep
        // their own values.
        ThreadUtils.runOnUiThread(ProgressTask(listener, currentSize, totalSize))
    }

    /**
     * 进度回调任务（在主线程执行）
     */
    class ProgressTask(
        private val listener: OssUploader.UploadListener?,
        private val currentSize: Long,
        private val totalSize: Long
    ) : Runnable {
        override fun run() {
            listener?.onProgress(currentSize, totalSize)
        }
    }
}

/**
 * OSS 上传回调处理（用于 suspend 函数的 resume）
 *
 * @param continuation 挂起函数的 continuation，用于恢复协程
 * @param bean OSS STS 配置对象
 * @param ossFileKey OSS 文件 Key
 */
class ResumeUploadCallback(
    private val continuation: CancellableContinuation<String>,
    private val bean: OssSTSBean,
    private val ossFileKey: String
) : OssCallback<OssRequest, OssResult> {
    /**
     * 上传失败回调
     */
    override fun onFailure(request: OssRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // runCatching swallows the error thrown when the continuation was already resumed; the OSS
        // exceptions are dropped and the caller sees only a generic IOException.
        runCatching { continuation.resumeWithException(IOException("Upload Fail")) }
    }

    /**
     * 上传成功回调
     */
    override fun onSuccess(request: OssRequest?, result: OssResult) {
        // The result is domain, slash, key: domain "d" with key "a/b.jpg" gives "d/a/b.jpg".
        runCatching { continuation.resume("${bean.domain}/${ossFileKey}") }
    }
}

/**
 * Uploads files to Aliyun OSS with the STS credentials that the server hands out (OssSTSBean).
 */
object OssUploader {
    interface UploadListener {
        fun onProgress(currentSize: Long, totalSize: Long)

        fun onFail()

        fun onSuccess()
    }

    /**
     * Object key under the server's prefix: time, index and a random code keep keys apart, the
     * file's extension is kept ("u/" with a.jpg and 2 gives "u/<millis>_2_<code>.jpg").
     */
    fun generateKey(prefix: String, file: File, index: Int): String {
        val extension = file.extension.let { if (it.isEmpty()) "" else ".$it" }
        return "$prefix${System.currentTimeMillis()}_${index}_${Random.generateCode(8)}$extension"
    }

    /**
     * Puts filePath at objectKey in the STS bucket; the listener hears progress, then success or
     * failure, on the main thread. Without endpoint, bucket or credentials it fails at once.
     */
    fun upload(ossResponse: OssSTSBean, objectKey: String, filePath: String, listener: UploadListener?) {
        val request = putRequest(ossResponse, objectKey, filePath)
        if (request == null) {
            ThreadUtils.runOnUiThread { listener?.onFail() }
            return
        }
        request.setProgressCallback(ProgressDispatcher<OssRequest>(listener))
        client(ossResponse).asyncPutObject(request, UploadCallback(listener))
    }

    /** The same upload as a suspend call: returns domain/objectKey, throws IOException on failure. */
    suspend fun upload(ossResponse: OssSTSBean, objectKey: String, filePath: String): String =
        suspendCancellableCoroutine { continuation ->
            val request = putRequest(ossResponse, objectKey, filePath)
            if (request == null) {
                continuation.resumeWithException(IOException("Upload Fail"))
            } else {
                val task = client(ossResponse).asyncPutObject(request, ResumeUploadCallback(continuation, ossResponse, objectKey))
                continuation.invokeOnCancellation { task.cancel() }
            }
        }

    private fun putRequest(bean: OssSTSBean, objectKey: String, filePath: String): OssRequest? {
        val credentials = bean.Credentials
        if (bean.endpoint.isNullOrEmpty() || bean.bucket.isNullOrEmpty() || credentials?.AccessKeyId == null) return null
        return OssRequest(bean.bucket, objectKey, filePath)
    }

    private fun client(bean: OssSTSBean): OSSClient {
        val credentials = bean.Credentials!!
        val provider = OSSStsTokenCredentialProvider(
            credentials.AccessKeyId, credentials.AccessKeySecret, credentials.SecurityToken
        )
        return OSSClient(Utils.getApp(), bean.endpoint, provider)
    }
}
