/*
 * Connects a WebView file-chooser request to AndroidX activity-result launchers and hands the
 * chosen or captured file URIs back to the WebView. onShowFileChooser stores the WebView callback,
 * then on the UI thread works out a visual media type from the accept types and shows a
 * PhotoSelectionDialog. The capture branch makes a FileProvider URI, keeps it in pendingUri and
 * starts the camera; the pick branch starts a system picker. Every result handler ends in
 * deliverFileChooserResult or showNotSupported, which answer the stored callback and clear it.
 */
package com.raldario.winwin.helper

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ThreadUtils
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.showToast
import com.raldario.base.ext.tag
import com.raldario.base.ext.toFileUri
import com.raldario.base.ext.toFileUris
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.ui.web.PhotoSelectionDialog
import java.io.File
import java.util.UUID

/**
 * WebView 文件选择器
 */
class WebFileChooser(val fragment: Fragment) {
    // 文件选择回调
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // 临时拍摄/录制的文件 URI
    private var pendingUri: Uri? = null

    init {

        // Only onDestroy does work: the observer removes itself and answers any open callback with
        // null, so the WebView is not left waiting after the fragment is gone.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                owner.lifecycle.removeObserver(this)
                releaseCallbackOnDestroy()
            }
        })
    }

    /**
     * TakePicture only reports success, so the result handler reads the target URI back from
     * pendingUri.
     */
    private val takePictureLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success -> handlePhotoResult(success) }


    private val captureVideoLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.CaptureVideo()
    ) { success -> handleVideoResult(success) }


    /**
     * The single-item photo picker returns null when the user backs out, and handlePickedUri sends
     * that to showNotSupported.
     */
    private val pickVisualMediaLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> handlePickedUri(uri) }


    /**
     * Runs the Intent built by FileChooserParams.createIntent when a matching app exists.
     */
    private val pickFileLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { res -> handleActivityResult(res) }


    private val pickMultipleMediaLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            handlePickedUris(uris)
        }

    private fun releaseCallbackOnDestroy() {
        resetCallback()
    }

    /**
     * A URI is delivered only when the capture succeeded and pendingUri is set; any other case
     * answers null, which the WebView treats as a cancelled selection.
     */
    private fun handleVideoResult(success: Boolean) {
        pendingUri?.let { uri ->
            if (success) {
                deliverFileChooserResult(arrayOf(uri))
            } else {
                deliverFileChooserResult(null)
            }
        } ?: run {
            deliverFileChooserResult(null)
        }
    }

    private fun handlePhotoResult(success: Boolean) {
        pendingUri?.let { uri ->
            if (success) {
                deliverFileChooserResult(arrayOf(uri))
            } else {
                deliverFileChooserResult(null)
            }
        } ?: run {
            deliverFileChooserResult(null)
        }
    }

    private fun handlePickedUri(uri: Uri?) {
        if (uri != null) {
            // toFileUri returns a Result; a failed conversion and a null URI both end in
            // showNotSupported, which also answers the callback with null.
            uri.toFileUri().onSuccess { u ->
                deliverFileChooserResult(arrayOf(u))
            }.onFailure {
                showNotSupported()
            }
        } else {
            showNotSupported()
        }
    }

    private fun handleActivityResult(res: ActivityResult) {
        // Only the Intent's single data URI is read from the result.
        val uri = res.data?.data
        when {
            uri != null -> uri.toFileUri().onSuccess { u ->
                deliverFileChooserResult(arrayOf(u))
            }.onFailure {
                showNotSupported()
            }

            else -> {
                showNotSupported()
            }
        }
    }

    private fun handlePickedUris(uris: List<Uri>) {
        // The whole list is converted as one Result, so one failed conversion drops every selected
        // URI.
        uris.toTypedArray().toFileUris().onSuccess { u ->
            deliverFileChooserResult(u)
        }.onFailure {
            showNotSupported()
        }
    }

    private fun handleDialogDismiss(isPositive: Boolean) {
        // A positive dismiss leaves the callback in place because the launcher started from the
        // dialog will answer it; any other dismiss is a cancel and is answered with null at once.
        if (!isPositive) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    private fun invokeTakePhoto(toPhoto: () -> Unit) {
        toPhoto.invoke()
    }


    private fun invokePick(toPick: () -> Unit) {
        toPick.invoke()
    }

    /**
     * The callback is cleared right after use, so it is answered once; any later delivery finds
     * null and does nothing.
     */
    private fun deliverFileChooserResult(uris: Array<Uri>? = null) {
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
        pendingUri = null
    }

    private fun isSupportedMediaType(type: VisualMediaType): Boolean {
        // Only SingleMimeType is rejected, so a generic accept type such as "application/pdf"
        // cannot go to the camera.
        return type !is ActivityResultContracts.PickVisualMedia.SingleMimeType
    }

    /**
     * getExternalFilesDir is app-specific storage, and the random UUID gives each capture its own
     * name.
     */
    fun createImageFile(content: Context): File {
        return File(
            content.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "IMG_${UUID.randomUUID()}.jpg"
        )
    }

    /**
     * Videos are also stored under the Pictures directory.
     */
    fun createVideoFile(content: Context): File {
        return File(
            content.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "Video_${UUID.randomUUID()}.mp4"
        )
    }

    fun getUriForFile(file: File, content: Context): Uri? {
        return runCatching {
            // The authority must match the provider declared in the manifest; any exception from
            // FileProvider, such as a file outside its configured paths, gives null.
            FileProvider.getUriForFile(content, "${content.packageName}.fileprovider", file)
        }.getOrNull()
    }

    private fun resolveMediaType(params: FileChooserParams): VisualMediaType {
        val types = params.acceptTypes
        val hasImage = types.any { it.contains("image/") }
        val hasVideo = types.any { it.contains("video/") }
        return when {
            hasImage && hasVideo -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
            hasImage -> ActivityResultContracts.PickVisualMedia.ImageOnly
            hasVideo -> ActivityResultContracts.PickVisualMedia.VideoOnly
            else -> ActivityResultContracts.PickVisualMedia.SingleMimeType(types.first())
        }
    }

    fun launchPicker(
        fileChooserParams: FileChooserParams,
        mediaType: VisualMediaType
    ) {
        // Multiple selection always uses the multi-item photo picker, even for non-media accept
        // types.
        if (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            // 多选：使用系统多选选择器
            pickMultipleMediaLauncher.launch(
                PickVisualMediaRequest(
                    mediaType,
                    defaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.AlbumsTab
                )
            )
        } else {
            // 单选：可以考虑使用文件选择器来兼容更多格式
            val intent = fileChooserParams.createIntent()
            // The WebView's own Intent is preferred for a single file because it keeps the page's
            // accept types; the photo picker is used only when no app can handle that Intent.
            if (intent != null && IntentUtils.isIntentAvailable(intent)) {
                pickFileLauncher.launch(intent)
            } else {
                pickVisualMediaLauncher.launch(
                    PickVisualMediaRequest(
                        mediaType,
                        defaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.AlbumsTab
                    )
                )
            }
        }
    }

    fun launchCapture(
        webView: WebView,
        fileChooserParams: FileChooserParams,
        mediaType: VisualMediaType
    ) {
        // ImageAndVideo goes to the photo camera, so a page that accepts both still gets a still
        // image.
        if (!isSupportedMediaType(mediaType)) showNotSupported()
        else when (mediaType) {
            ActivityResultContracts.PickVisualMedia.ImageOnly, ActivityResultContracts.PickVisualMedia.ImageAndVideo -> {
                val photoFile = createImageFile(webView.context)
                val uri = getUriForFile(photoFile, webView.context)
                // pendingUri is set before launching because the result handler reads it to know
                // which file was written.
                pendingUri = uri
                takePictureLauncher.launch(uri)
            }

            ActivityResultContracts.PickVisualMedia.VideoOnly -> {
                val videoFile = createVideoFile(webView.context)
                val uri = getUriForFile(videoFile, webView.context)
                pendingUri = uri
                captureVideoLauncher.launch(uri)
            }

            else -> showNotSupported()
        }

    }

    /**
     * Answers the WebView with null besides showing the toast, so every failure path also closes
     * the request.
     */
    private fun showNotSupported(str: String = "Not Support") {
        showToast(str)
        deliverFileChooserResult(null)

        if (AppLogUtils.isEnabled()) {
            Log.e("AppLog".tag, "onShowFileChooser notSupport($str)")
        }
    }

    /**
     * 重置文件选择回调
     */
    fun resetCallback() {
        // Called on destroy, and usable by the host, to release a request that would otherwise
        // never be answered.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    /**
     * 处理 WebView 文件选择请求
     */
    fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The callback is stored before the null checks so that showNotSupported can answer it.
        this.filePathCallback = filePathCallback
        if (fileChooserParams == null || webView == null) {
            showNotSupported()
            // Returning true tells the WebView that this class owns the request and will call the
            // callback itself.
            return true
        }

        // The chooser is built on the UI thread, and any exception thrown there is caught and ends
        // the request through showNotSupported.
        ThreadUtils.runOnUiThread {
            runCatching {
                runFileChooser(fileChooserParams, webView)
            }.onFailure {
                if (AppLogUtils.isEnabled()) {
                    Log.e("AppLog".tag, "onShowFileChooser e ${it.message}")
                }
                showNotSupported()
            }
        }
        return true
    }

    private fun runFileChooser(
        fileChooserParams: FileChooserParams,
        webView: WebView
    ) {
        val mediaType = resolveMediaType(fileChooserParams)

        // notShowCamera only changes the dialog title to the take-video text; the capture choice
        // stays available and records video for VideoOnly.
        val notShowCamera = mediaType == ActivityResultContracts.PickVisualMedia.VideoOnly
        showSelectionDialog(notShowCamera, {
            launchCapture(webView, fileChooserParams, mediaType)
        }, {
            launchPicker(fileChooserParams, mediaType)
        })
    }

    /**
     * 显示照片/视频选择对话框
     */
    fun showSelectionDialog(
        notShowCamera: Boolean,
        toPhoto: () -> Unit,
        toPick: () -> Unit
    ) {
        // The dialog decides the branch: permissionCallback runs the capture lambda,
        // confirmCallback runs the picker lambda, and dismissCallback reports whether the dismiss
        // was positive.
        val dialog = PhotoSelectionDialog().apply {
            if (notShowCamera) {
                title = ResourcesHelper.getString2(R.string.str_common_take_video)
            }

            // 设置关闭回调
            dismissCallback = this@WebFileChooser::handleDialogDismiss

            // 设置权限获取回调 - 拍照/录制
            permissionCallback = { invokeTakePhoto(toPhoto) }

            // 设置确认回调 - 选择文件
            confirmCallback = { invokePick(toPick) }
        }

        // The child fragment manager ties the dialog to this fragment, so it is torn down together
        // with the fragment.
        dialog.showDialog(fragment.childFragmentManager, true, "WebPhotoSelectionDialogFragment")
    }
}
