/*
 * Downloads app background music and special effect files into fixed folders under the app's
 * internal cache. Each download is exposed as a flow that emits only the finished File.
 */
package com.raldario.winwin.helper

import com.blankj.utilcode.util.PathUtils
import com.raldario.base.utils.DownloadManager
import com.raldario.base.utils.DownloadState
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

object DownHelper {

    // 下载app bgm
    fun downAppBGM(url: String): Flow<File> {
         // Any DownloadState other than OnSuccess is dropped, so collectors never see intermediate
         // states and receive only the downloaded file.
         return DownloadManager.downloadAsFlow(DownloadManager.DownloadRequest(url, getAppBgmDir()))
             .filterIsInstance<DownloadState.OnSuccess>()
             .map { it.file }
    }

    // 下载特效
    fun downSpecialEffects(url: String): Flow<File> {
        // Same pipeline as downAppBGM, only the target folder differs.
        return DownloadManager.downloadAsFlow(DownloadManager.DownloadRequest(url, getSpecialEffectsDir()))
            .filterIsInstance<DownloadState.OnSuccess>()
            .map { it.file }
    }

    /**
     * Both download dirs share the PathUtils.getInternalAppCachePath() root and differ only in the last folder name.
     */
    fun getAppBgmDir(): String {
        return PathUtils.getInternalAppCachePath() + File.separator + "appBgm"
    }

    fun getSpecialEffectsDir(): String {
        return PathUtils.getInternalAppCachePath() + File.separator + "specialEffects"
    }
}
