/*
 * Builds one process-wide DownloadManager on first request, reading through the shared cache over
 * HTTP, and keeps it so each later call gets the same instance.
 */
package com.garrilix.player.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

/**
 * 持有全局的{@link DownloadManager}
 */
object DownloadManagerHolder {
    /**
     * Null until the first getDownloadManager call, then holds the manager that call built.
     */
    private var downloadManager: DownloadManager? = null

    /**
     * 创建下载管理器，使用缓存和HTTP数据源，同时只进行一个下载
     */
    fun getDownloadManager(context: Context, userAgentString: String = "SamplePlayerApp"): DownloadManager {
        val appContext = context.applicationContext
        // Only the first call builds anything; later calls ignore their context and
        // userAgentString.
        return downloadManager ?: run {
            val provider = ExoDatabaseProvider(appContext)
            val cache = CacheProvider.getCache(appContext)
            val userAgent: String = Util.getUserAgent(appContext, userAgentString)
            val sourceFactory: DataSource.Factory =
                DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            // The executor lambda runs each task on whichever thread hands it over, and
            // maxParallelDownloads allows one download at a time.
            DownloadManager(
                appContext,
                provider,
                cache,
                sourceFactory,
            ) { runnable -> runnable.run() }
                .apply { maxParallelDownloads = 1 }
                .also {
                    downloadManager = it
                }
        }
    }
}
