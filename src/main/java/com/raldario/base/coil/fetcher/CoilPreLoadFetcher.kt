/*
 * Serves a Coil image request whose bytes come from a local file, storing them in the disk cache
 * under the request's disk cache key or else the URL. fetch first opens a cache snapshot when the
 * read policy allows it and serves that. Without a snapshot it copies the local file into the
 * cache through an editor and serves the committed snapshot. Results are tagged as disk-sourced,
 * with a MIME type guessed from the file extension. The factory hands over the loader's disk cache
 * lazily, and with no cache the fetch yields null.
 */
package com.raldario.base.coil.fetcher

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import androidx.core.net.toFile
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.disk.DiskCache
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import kotlinx.parcelize.Parcelize
import okio.FileSystem
import okio.buffer
import okio.source
import android.os.Parcelable
import java.io.File
import kotlin.Lazy

class CoilPreLoadFetcher(
    val data: CoilPreLoad,
    val options: Options,
    private val diskCache: Lazy<DiskCache?>
) : Fetcher {

    /**
     * toFile accepts only file-scheme URIs, so any other scheme makes construction throw before
     * fetch runs.
     */
    private val file = data.uri.toFile()

    override suspend fun fetch(): FetchResult? {
        var snapshot = openSnapshot()
        try {
            // Attempt to fetch the image from the disk cache.
            if (snapshot != null) {
                // Fast path: check if the raw data is cached. Return the cached image.
                val size = fileSystem().metadata(snapshot.metadata).size
                if (size != null && size == 0L) {
                    return SourceFetchResult(
                        source = createImageSource(snapshot),
                        mimeType = getMimeType(),
                        dataSource = DataSource.DISK,
                    )
                }
            } else {
                // Slow path: write the source file to the disk cache.
                snapshot = writeToDiskCache(file)
            }
            // Null here means there is no disk cache or openEditor returned null.
            if (snapshot == null) return null
            // Return the image from the disk cache.
            return SourceFetchResult(
                source = createImageSource(snapshot),
                mimeType = getMimeType(),
                dataSource = DataSource.DISK,
            )
        } catch (e: Exception) {
            // On failure the snapshot is closed so the cache entry is not left open. A
            // RuntimeException from close replaces the original error, while other close errors
            // are dropped and e is rethrown.
            try {
                snapshot?.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (_: Exception) {
            }
            throw e
        }
    }

    private fun fileSystem(): FileSystem {
        // The cache's own file system comes first because snapshot paths belong to it.
        return diskCache.value?.fileSystem ?: options.fileSystem
    }

    private fun cacheKey(): String {
        // With diskCacheKey null, the entry is keyed by data.url.
        return options.diskCacheKey ?: data.url
    }

    private fun openSnapshot(): DiskCache.Snapshot? {
        return if (options.diskCachePolicy.readEnabled) diskCache.value?.openSnapshot(cacheKey()) else null
    }

    /**
     * Passing the snapshot as closeable gives ownership to the ImageSource, so closing the source
     * releases it; this is why fetch only closes it on failure.
     */
    private fun createImageSource(snapshot: DiskCache.Snapshot): ImageSource {
        return ImageSource(
            file = snapshot.data,
            fileSystem = fileSystem(),
            diskCacheKey = cacheKey(),
            closeable = snapshot,
        )
    }

    /**
     * Try to write [file] to the disk cache.
     */
    fun writeToDiskCache(file: File): DiskCache.Snapshot? {
        val diskCache = diskCache.value ?: return null
        val editor = diskCache.openEditor(cacheKey()) ?: return null
        try {
            // The file is copied in full before commitAndOpenSnapshot. On any exception the editor
            // is aborted, so a partial copy is never committed.
            fileSystem().sink(editor.data).buffer().use { sink ->
                file.source().use { source -> sink.writeAll(source) }
            }
            return editor.commitAndOpenSnapshot()
        } catch (e: Exception) {
            try {
                editor.abort()
            } catch (_: Exception) {
            }
            throw e
        }
    }

    fun getMimeType(): String? {
        // For example, "photo.png" gives "png", looked up as "image/png"; extensions unknown to
        // the map give null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
    }

    /**
     * An image identified by [url] whose contents are read from the local file at [uri].
     */
    @Keep
    @Parcelize
    data class CoilPreLoad(
        val url: String,
        val uri: Uri,
    ) : Parcelable

    class Factory : Fetcher.Factory<CoilPreLoad> {
        override fun create(
            data: CoilPreLoad,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher {
            // lazy defers reading imageLoader.diskCache until the fetcher first needs it.
            return CoilPreLoadFetcher(data, options, lazy { getDiskCache(imageLoader) })
        }

        private fun getDiskCache(imageLoader: ImageLoader): DiskCache? {
            return imageLoader.diskCache
        }

    }
}
