package app.oss.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.blankj.utilcode.util.ThreadUtils
import com.raldario.base.utils.oss.OssSTSBean
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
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
    override fun onFailure(request: OssRequest?, clientException: ClientException, serviceException: ServiceException) {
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
    override fun onFailure(request: OssRequest?, clientException: ClientException, serviceException: ServiceException) {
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
