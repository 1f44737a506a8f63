/*
 * Starts the effect SDK and chains its setup steps. initBeautySdk initializes EffectManager and
 * EffectLicenseHelper. checkResources then either starts a resource download or goes straight to
 * the license check. A successful download leads through ResourceCheckCallback into checkLicense,
 * and LicenseCheckCallback stores the app version code under KV_KEY so later launches can skip the
 * download. Separately, beautyEngine holds an optional engine that withBeautyEngine hands work to.
 */
package app.beauty

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.dorratro.labcv.core.license.EffectLicenseHelper
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.d
import com.raldario.faceunity.beauty.BeautyEngine
import com.dorratro.labcv.core.effect.EffectManager
import com.dorratro.labcv.core.task.LicenseCheckTask
import com.dorratro.labcv.core.task.ResourceDownloadTask
import java.io.File

/**
 * 描述   : 美颜sdk的本地配置和管理
 */
object BeautySdkManager {
    const val SDK_TAG = "ByteDanceBeautySDK"
    /**
     * MMKV key made by prefixing SDK_TAG with "kv_"; it holds the app version code written after
     * the last license check.
     */
    const val KV_KEY = "kv_$SDK_TAG"
    var beautyEngine: BeautyEngine? = null
    fun initBeautySdk(context: Context): Boolean {
        "initBeautySDK".d(tag = SDK_TAG)
        EffectManager.initialize(context)
        EffectLicenseHelper.getInstance(context)
        checkResources(context)
        // The result does not depend on the outcome of the resource or license steps that
        // checkResources starts.
        return true
    }

    // 有美颜引擎时交给引擎执行，否则直接执行
    fun withBeautyEngine(block: () -> Unit) {
        if (beautyEngine != null) {
            beautyEngine!!.runWhenReady(block)
        } else {
            block()
        }
    }

    fun releaseBeautyEngine() {
        beautyEngine = null
    }

    fun checkResources(context: Context) {
        "checkResourceReady".d(tag = SDK_TAG)
        val sdkVersion = AppUtils.getAppVersionCode()
        val kvVersion = MmkvStore.getInt(KV_KEY)
        // getExternalFilesDir can return null when external storage is unavailable; File then
        // treats "resource" as a path on its own.
        val exSD = context.getExternalFilesDir("assets")
        val resourceBundle = File(exSD, "resource")
        // The download runs when the version stored under KV_KEY is below AppUtils.getAppVersionCode() or the
        // resource folder is missing. The license check is only reached after the resources are in
        // place.
        if (kvVersion < sdkVersion || !resourceBundle.exists()) {
            val resourceCheckTask = ResourceDownloadTask(ResourceCheckCallback(context))
            resourceCheckTask.execute("resource")
        } else {
            checkLicense(context)
        }
    }

    private fun checkLicense(context: Context) {
        "checkLicenseReady".d(tag = SDK_TAG)
        val licenseCheckTask = LicenseCheckTask(LicenseCheckCallback(context))
        licenseCheckTask.execute()
    }

    private class ResourceCheckCallback internal constructor(override val context: Context) :
        ResourceDownloadTask.ResourceDownloadListener {
        override fun onResult(success: Boolean) {
            // On failure only a log line is written, so checkLicense is not reached and no version
            // is stored; the next checkResources call tries the download again.
            if (success) {
                checkLicense(context)
            } else {
                "checkResourceReady($success)".d(tag = SDK_TAG)
            }
        }

        override fun onFinished() {}
    }

    private class LicenseCheckCallback internal constructor(override val context: Context) :
        LicenseCheckTask.LicenseCheckListener {
        override fun onResult(result: Boolean) {
            "checkLicenseReady($result)".d(tag = SDK_TAG)
            // Stored whatever the license result is. Example: after 42 is stored, a launch with
            // version code 42 and the resource folder present goes straight to checkLicense, while
            // an update to 43 triggers a new download.
            MmkvStore.put(KV_KEY, AppUtils.getAppVersionCode())
        }

        override fun onFinished() {}
    }
}
