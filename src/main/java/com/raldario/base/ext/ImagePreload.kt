/*
 * Starts Coil loads with no target so images are fetched before display; both functions are member
 * extensions of Context, so callers need an ImagePreload instance in scope.
 */
package com.raldario.base.ext

import android.content.Context
import coil3.imageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import com.raldario.base.coil.fetcher.CoilPreLoadFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagePreload(){
    /**
     * 批量预加载图片
     *
     * @param urls 图片URL列表
     */
    suspend fun Context.preloadImages(
        urls: List<String>,
        ) {
        // enqueue does not wait, so this returns once every request is queued, not loaded;
        // runCatching keeps one failing URL from stopping the rest.
        withContext(Dispatchers.IO) {
            val imageLoader = this@preloadImages.imageLoader
            urls.forEach { url ->
                runCatching {
                    val request = ImageRequest.Builder(this@preloadImages)
                        .data(url)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        }
    }

    /**
     * 预加载指定数据源。
     *
     * @param data 预加载数据
     * @param builder 请求配置回调：用于补充 ImageRequest.Builder 的各项参数。
     */
    fun Context.preload(
        data: CoilPreLoadFetcher.CoilPreLoad,
        builder: ImageRequest.Builder.() -> Unit = {},
    ): Disposable {
        // builder runs after data is set, so it can override it.
        val request = ImageRequest.Builder(this).data(data).apply(builder).build()
        return imageLoader.enqueue(request)
    }

}
