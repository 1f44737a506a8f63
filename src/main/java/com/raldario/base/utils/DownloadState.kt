/*
 * A sealed set of download events: start and success hold the file, progress holds progress
 * against size, and failure holds a DownloadException.
 */
package com.raldario.base.utils

import java.io.File

sealed class DownloadState {
    data class OnProgress(val progress: Long, val size: Long) : DownloadState()
    data class OnStart(val file: File) : DownloadState()
    data class OnSuccess(val file: File) : DownloadState()
    data class OnFailed(val e: DownloadException) : DownloadState()
}
