// Stand-in for the ByteDance effect SDK layer's ResourceDownloadTask (com.dorratro.labcv.core.task): copies the named asset folder to external files; fails when the app ships none.
package com.dorratro.labcv.core.task

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

class ResourceDownloadTask(private val listener: ResourceDownloadListener) {

    interface ResourceDownloadListener {
        val context: Context

        fun onResult(success: Boolean)

        fun onFinished()
    }

    fun execute(name: String) {
        val main = Handler(Looper.getMainLooper())
        Thread({
            val context = listener.context
            val target = File(context.getExternalFilesDir("assets") ?: File(context.filesDir, "assets"), name)
            val ok = try {
                copy(context.assets, name, target) > 0
            } catch (e: IOException) {
                false
            }
            main.post {
                listener.onResult(ok)
                listener.onFinished()
            }
        }, "ResourceDownloadTask").start()
    }

    /** Copies an asset file or folder; returns the number of files copied. */
    private fun copy(assets: AssetManager, path: String, target: File): Int {
        val children = assets.list(path).orEmpty()
        if (children.isEmpty()) {
            // a file, or a folder that is not there
            val input = try { assets.open(path) } catch (e: IOException) { return 0 }
            target.parentFile?.mkdirs()
            input.use { i -> target.outputStream().use { o -> i.copyTo(o) } }
            return 1
        }
        target.mkdirs()
        return children.sumOf { copy(assets, "$path/$it", File(target, it)) }
    }
}
