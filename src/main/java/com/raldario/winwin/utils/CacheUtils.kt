/*
 * Measures and clears the app's internal cache directory and, only while external storage is
 * mounted, its external cache directory. Sizes are summed recursively and reported in whole
 * megabytes.
 */
package com.raldario.winwin.utils

import android.content.Context
import android.os.Environment
import java.io.File

object CacheUtils {

    fun clearCache(context: Context) {
        // The cache directory itself is passed in, so a full success deletes the directory as well
        // as its contents.
        deleteRecursively(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { deleteRecursively(it) }
        }
    }

    /**
     * Works depth-first. The first child that fails to delete stops the walk and returns false,
     * leaving the remaining entries in place. A null listing skips straight to deleting the entry
     * itself.
     */
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                if (!deleteRecursively(child)) {
                    return false
                }
            }
        }
        return file.delete()
    }

    /**
     * A null listing, for example a missing directory, adds nothing, so the size is 0.
     */
    fun getDirSize(dir: File): Long {
        var size = 0L
        val files: Array<out File>? = dir.listFiles()

        files?.let {
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    size += getDirSize(files[i])
                } else {
                    size += files[i].length()
                }
            }
        }

        return size
    }

    fun formatSize(byte: Long): String {
        // Integer division truncates: 1,572,864 bytes gives "1MB", and anything under 1,048,576
        // bytes gives "0MB".
        return "${(byte / 1024 / 1024).toInt()}MB"
    }

    /**
     * Nothing here switches dispatcher, so the file walk runs on the caller's context.
     */
    suspend fun getCacheSize(context: Context): String {
        val internalCacheSize = getDirSize(context.cacheDir)
        val externalCacheSize = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { getDirSize(it) } ?: 0L
        } else {
            0L
        }
        val totalCacheSize = internalCacheSize + externalCacheSize
        return formatSize(totalCacheSize)
    }
}
