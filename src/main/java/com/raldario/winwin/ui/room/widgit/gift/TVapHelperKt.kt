/*
 * Extension functions that start VAP animations on an AnimView, either from a file produced by
 * DownHelper's download flow (play) or from an app asset (playAsset), plus thin wrappers that
 * pre-fill arguments or choose between the two. Both paths set a resource fetcher only when there
 * are images or texts, register a listener that reports on the UI thread, and then call startPlay.
 * The positional callback order differs: play takes start, complete, failed, while playAsset takes
 * complete, failed, start.
 */
package com.raldario.winwin.ui.room.widgit.gift

import android.graphics.Bitmap
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import com.raldario.base.ext.launchInViewScope
import com.raldario.winwin.helper.DownHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

//异步下载文件并播放tv
fun AnimView.play(
    path: String?,
    bitmaps: Map<String, Bitmap>? = null,
    texts: Map<String, String>? = null,
    start: () -> Unit = {},
    complete: () -> Unit = {},
    failed: () -> Unit = {},
    keepScale: Boolean = false
) {
    // A null or empty path reports failure at once, on the caller's thread, and nothing is
    // launched.
    if (path.isNullOrEmpty()) {
        failed.invoke()
        return
    }
    launchInViewScope {
        DownHelper.downSpecialEffects(path)
            .onEach {
                // This setup runs again for each file the flow emits, so the fetcher and listener
                // are reinstalled before every startPlay.
                if (!bitmaps.isNullOrEmpty() || !texts.isNullOrEmpty())
                    setFetchResource(ResourceFetcher(bitmaps, texts))
                val listener = CallbackAnimListener(failed, complete, start)
                setAnimListener(listener)
                // With keepScale set, a scale type the caller already put on the view stays;
                // otherwise FIT_CENTER is forced.
                if (!keepScale)
                    setScaleType(ScaleType.FIT_CENTER)
                startPlay(it)
            }.catch {
                // Exceptions from the download or from the onEach setup above end up here and are
                // reported as failure on the UI thread.
                ThreadUtils.runOnUiThread { failed.invoke() }
            }.collect(FileCollector)
    }
}

//播放assets中的tv文件
fun AnimView.playAsset(
    assetsName: String,
    bitmaps: Map<String, Bitmap>? = null,
    texts: Map<String, String>? = null,
    complete: () -> Unit = {},
    failed: () -> Unit = {},
    start: () -> Unit = {}
) {
    // The fetcher is skipped only when both maps are null or empty; tags resolve the same way as
    // in ResourceFetcher.
    if (!(bitmaps.isNullOrEmpty() && texts.isNullOrEmpty())) {
        setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                if (resource.tag.isNotEmpty()) {
                    result.invoke(bitmaps?.get(resource.tag))
                } else {
                    result.invoke(null)
                }
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                if (resource.tag.isNotEmpty()) {
                    result.invoke(texts?.get(resource.tag))
                } else {
                    result.invoke(null)
                }
            }

            override fun releaseResource(resources: List<Resource>) = Unit
        })
    }
    setAnimListener(object : IAnimListener {
        override fun onFailed(errorType: Int, errorMsg: String?) {
            ThreadUtils.runOnUiThread { failed.invoke() }
        }

        override fun onVideoComplete() {
            ThreadUtils.runOnUiThread { complete.invoke() }
        }

        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            return super.onVideoConfigReady(config)
        }

        override fun onVideoDestroy() {
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        }

        override fun onVideoStart() {
            ThreadUtils.runOnUiThread { start.invoke() }
        }
    })
    // Plays the named file straight from the view's AssetManager, with no download step.
    startPlay(resources.assets, assetsName)
}

//播放assets中的vap文件，融合图片与文字（key 为资源 tag）
fun AnimView.playVapAnim(
    assetsName: String,
    bitmaps: Map<String, Bitmap>? = null,
    texts: Map<String, String>? = null,
    onComplete: () -> Unit = {},
    onFailed: () -> Unit = {}
) = playAsset(assetsName, bitmaps, texts, onComplete, onFailed)

//播放assets中的vap文件
fun AnimView.playAssetAnim(
    assetsName: String,
    onComplete: () -> Unit = {},
    onFailed: () -> Unit = {}
) = playAsset(assetsName, complete = onComplete, failed = onFailed)

//isDown 为 true 时 file 是远程地址，先下载再播放（保留调用方设置的缩放），否则播放 assets 中的文件
fun AnimView.playAssetCallback(
    file: String,
    bitmapFusion: Map<String, Bitmap>? = null,
    strFusion: Map<String, String>? = null,
    onStart: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onFail: () -> Unit = {},
    isDown: Boolean = false
) {
    // Remote files go through play with keepScale true; the callbacks are reordered to match each
    // target's parameter order.
    if (isDown) {
        play(file, bitmapFusion, strFusion, onStart, onSuccess, onFail, keepScale = true)
    } else {
        playAsset(file, bitmapFusion, strFusion, onSuccess, onFail, onStart)
    }
}
