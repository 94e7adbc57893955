/*
 * Wraps an upstream data source factory so that media read through it is also written to a disk
 * cache and later served from there. Every CacheProvider uses the single SimpleCache held by the
 * companion, created by the first getCache call under cacheDir/media.
 */
package com.garrilix.player.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * 带缓存的数据源工厂：媒体经 upstream 读出时写入应用缓存目录下唯一的 {@link SimpleCache}，
 * 再次读取时直接从缓存读
 */
class CacheProvider(
    context: Context,
    maxCacheBytes: Long = 512 * 1024 * 1024L,
    private val maxFileBytes: Long = CacheDataSink.DEFAULT_FRAGMENT_SIZE,
    private val upstream: DataSource.Factory = obtain(context),
) : DataSource.Factory {
    /**
     * The default 512 * 1024 * 1024L is 536,870,912 bytes; the last factor is a Long, so the
     * product cannot overflow Int.
     */
    private val cache = getCache(context, maxCacheBytes)

    /**
     * Reads go to the cache first and otherwise upstream, while CacheDataSink writes cache files
     * of at most maxFileBytes. FileDataSource reads cached files back, and after a cache error the
     * rest of the read bypasses the cache.
     */
    override fun createDataSource(): DataSource = CacheDataSource(
        cache,
        upstream.createDataSource(),
        FileDataSource(),
        CacheDataSink(cache, maxFileBytes),
        CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
        null,
    )

    companion object {
        private var cache: SimpleCache? = null

        /** The upstream source: local files, assets and http(s). */
        fun obtain(context: Context): DataSource.Factory = DefaultDataSourceFactory(context.applicationContext)

        /** The one cache of the app; a folder can hold one SimpleCache only, so the first size asked wins. */
        @Synchronized
        fun getCache(context: Context, maxCacheBytes: Long = 512 * 1024 * 1024L): Cache = cache ?: SimpleCache(
            File(context.applicationContext.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(maxCacheBytes),
            ExoDatabaseProvider(context.applicationContext),
        ).also { cache = it }
    }
}
