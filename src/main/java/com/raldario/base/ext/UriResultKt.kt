/*
 * Converts Uris into file-scheme Uris by resolving each one to a File through UriUtils, and
 * returns failures inside a Result instead of throwing them. The callback variants run the same
 * conversion and pass either the converted array or null to an optional ValueCallback, then return
 * the same Result.
 */
package com.raldario.base.ext

import android.net.Uri
import android.webkit.ValueCallback
import com.blankj.utilcode.util.UriUtils

/**
 * 将Uri转换为文件Uri，并返回Result
 */
fun Uri.toFileUri() = runCatching { Uri.fromFile(UriUtils.uri2File(this)) }

/**
 * 将Uri数组转换为文件Uri数组，并返回Result
 */
fun Array<out Uri>.toFileUris() = runCatching { map { Uri.fromFile(UriUtils.uri2File(it)) }.toTypedArray() }


/**
 * 将Uri转换为文件Uri，通过callback回传，并返回Result
 */
fun Uri.toFileUriWithCallback(callback: ValueCallback<Array<Uri>>? = null): Result<Uri> {
    val filePath = toFileUri()
    if (filePath.isSuccess) {
        callback?.onReceiveValue(arrayOf(filePath.getOrThrow()))
    }
    if (filePath.exceptionOrNull() != null) {
        // Success and failure exclude each other, so a non-null callback is called exactly once,
        // with null when conversion failed.
        callback?.onReceiveValue(null)
    }
    return filePath
}

/**
 * 将Uri数组转换为文件Uri数组，通过callback回传，并返回Result
 */
fun Array<out Uri>.toFileUrisWithCallback(callback: ValueCallback<Array<Uri>>? = null): Result<Array<Uri>> {
    // If any single Uri cannot be converted, the whole batch fails, so the callback gets null
    // instead of a partial array.
    val filePath = toFileUris()
    if (filePath.isSuccess) {
        callback?.onReceiveValue(filePath.getOrThrow())
    }
    if (filePath.exceptionOrNull() != null) {
        callback?.onReceiveValue(null)
    }
    return filePath
}
