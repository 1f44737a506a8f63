/*
 * Uploads one file to OSS in two stages. First it requests STS credentials through the view
 * model's sendReq. When they arrive, it shows a loading dialog, builds an object key and starts
 * the upload. Both upload outcomes dismiss the dialog after calling back, either with domain plus
 * "/" plus the key, or with a failure message.
 */
package com.raldario.winwin.utils

import com.raldario.base.utils.oss.OssSTSBean
import com.raldario.base.utils.showDialog
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.net.sendReq
import app.common.dialog.LoadingDialog
import java.io.File
import kotlinx.coroutines.flow.Flow
import app.oss.upload.OssUploader

/**
 * 文件上传辅助类
 */
object FileUploadHelper {

    /**
     * 上传文件到OSS
     * @param viewModel 用于发送请求的ViewModel
     * @param ossSTSReq OSS STS请求Flow
     * @param file 要上传的文件
     * @param index 文件索引（用于生成文件名）
     * @param onFail 上传失败回调
     * @param onSuccess 上传成功回调，返回文件URL
     */
    fun uploadFile(
        viewModel: BaseViewModel,
        ossSTSReq: Flow<OssSTSBean>,
        file: File,
        index: Int,
        onFail: (String) -> Unit = {},
        onSuccess: (url: String) -> Unit
    ) {
        // onFail is only reached from the upload listener, so a failed credential request never
        // calls it from here.
        viewModel.sendReq(ossSTSReq, true) {
            onResult { result ->
                // 显示OSS上传loading弹窗
                val loadingDialog = LoadingDialog()
                // The dialog appears only after the credentials arrive, not while they are being
                // requested.
                showDialog(loadingDialog, null, true, "uploadFileLoadingDialog")

                // A null prefix becomes an empty string before it is passed with the file and
                // index into key generation.
                val prefix = result.prefix ?: ""
                val objectKey = OssUploader.generateKey(prefix, file, index)
                OssUploader.upload(
                    ossResponse = result,
                    objectKey = objectKey,
                    filePath = file.path,
                    listener = object : OssUploader.UploadListener {
                        // Progress is ignored, so the dialog shows no percentage.
                        override fun onProgress(currentSize: Long, totalSize: Long) {}

                        override fun onFail() {
                            // 上传失败
                            onFail.invoke("上传失败")
                            // The caller's callback runs while the dialog is still showing.
                            // isAdded skips dismissing a dialog that is not attached, and
                            // dismissAllowingStateLoss avoids a crash if the host state is already
                            // saved.
                            if (loadingDialog.isAdded) {
                                loadingDialog.dismissAllowingStateLoss()
                            }
                        }

                        // With domain D and key K, the caller receives "D/K", and this URL is
                        // built from the same objectKey that was uploaded.
                        override fun onSuccess() {
                            // 拼接完整的URL
                            val url = "${result.domain}/$objectKey"
                            // 上传成功
                            onSuccess.invoke(url)
                            if (loadingDialog.isAdded) {
                                loadingDialog.dismissAllowingStateLoss()
                            }
                        }
                    })
            }
        }
    }
}
