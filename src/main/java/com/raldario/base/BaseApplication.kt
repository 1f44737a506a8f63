/*
 * Sets up the process for the whole app: the base context is wrapped by LocaleHelper, then
 * onCreate initialises Utils, LocaleHelper, MMKV, the RetrofitClient interceptor provider and
 * AppEnvironmentHelper, in that order, before calling onInit. The class also acts as Coil's
 * singleton image-loader factory and as the interceptor provider for RetrofitClient.
 * getInterceptors returns an empty list unless a subclass overrides it.
 */
package com.raldario.base

import android.app.Application
import android.content.Context
import android.os.Build
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.request.CachePolicy
import coil3.request.crossfade
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.raldario.base.coil.fetcher.CoilPreLoadFetcher
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.helper.LocaleHelper
import com.raldario.base.net.RetrofitClient
import interceptors.InterceptorProvider
import coil3.memory.MemoryCache
import okhttp3.Interceptor

abstract class BaseApplication : Application(), SingletonImageLoader.Factory, InterceptorProvider {

    abstract fun onInit()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.wrapContext(base))
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        LocaleHelper.init(this)
        MMKV.initialize(this)
        // Registers the application itself as the provider, so any override of getInterceptors is
        // what RetrofitClient receives.
        RetrofitClient.setInterceptorProvider(this)
        AppEnvironmentHelper.instance.init(this)
        // Runs last, so subclass initialisation can rely on every library set up above.
        onInit()
    }

    /**
     * Coil calls this on first use of the singleton loader; the builder takes applicationContext,
     * while the cache sizes are computed from the context that is passed in.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(applicationContext).apply {
            components {
                add(GifDecoder.Factory())
                // AnimatedImageDecoder relies on the platform ImageDecoder, which exists from API
                // 28 on; below that only GifDecoder handles animated images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(AnimatedImageDecoder.Factory())
                }
                // Routes requests whose data is of type CoilPreLoad to this fetcher.
                add(CoilPreLoadFetcher.Factory(), CoilPreLoadFetcher.CoilPreLoad::class)
            }
            logger(null) // 取消coil默认日志
            memoryCache { createImageLoaderConfig(context) }
            diskCache { createDiskCache(context) }
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            networkCachePolicy(CachePolicy.ENABLED)
            crossfade(true)
        }.build()
    }

    override fun getInterceptors(): List<Interceptor> = emptyList()

    companion object {
        private fun createImageLoaderConfig(context: Context): MemoryCache =
            MemoryCache.Builder()
                .maxSizePercent(context, 0.15)
                .strongReferencesEnabled(true)
                .weakReferencesEnabled(true)    // 启用弱引用支持
                .build()

        private fun createDiskCache(context: Context): DiskCache =
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("coil_image_cache"))
                .maxSizePercent(0.05) // 设置最大磁盘缓存大小为磁盘空间的5%
                .build()
    }
}
