/*
 * Runs media downloads as a foreground service built on Media3's DownloadService. The notification
 * titles each download by decoding its request data as a Video, then as an Audio. The companion
 * object lazily creates one database provider, one SimpleCache under filesDir/DownloadContent that
 * never evicts, and one DownloadManager that combines them with an HTTP source and six download
 * threads. getDataSourceFactory lets playback read from that same cache. The Json used for
 * decoding is injected in onCreate, so it is not set until onCreate has run.
 */
package com.quarivio.data.services.download

import android.app.Notification
import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Video
import com.quarivio.presentation.appComponent
import java.io.File
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.text.Charsets

// The request data holds the serialized item; null when it is not of the requested type
fun Download.getVideo(json: Json): Video? =
    try {
        // Turns the request bytes into a UTF-8 string and decodes it as a nullable Video, so a
        // JSON null payload also yields null.
        request.data.toString(Charsets.UTF_8).let { json.decodeFromString<Video?>(it) }
    } catch (e: SerializationException) {
        // Only serialization failures become null, which lets the caller fall through to getAudio.
        // Any other exception propagates.
        null
    }
/**
 * Works the same way as getVideo, but for an Audio payload.
 */
fun Download.getAudio(json: Json): Audio? =
    try {
        request.data.toString(Charsets.UTF_8).let { json.decodeFromString<Audio?>(it) }
    } catch (e: SerializationException) {
        null
    }
/**
 * Used by the DownloadService base class as the ID of the ongoing foreground notification.
 */
private const val FOREGROUND_NOTIFICATION_ID = 1001
/**
 * JobScheduler job ID that PlatformScheduler uses to restart downloads once their requirements are
 * met.
 */
private const val JOB_ID = 1
private const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "com.peptalkapp.download_channel"
/**
 * Folder under the app's private files directory that holds downloaded media.
 */
private const val DOWNLOAD_CONTENT_DIRECTORY = "DownloadContent"
/**
 * The trailing 0 passes no resource for the notification channel's description.
 */
class QuarivioDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    DOWNLOAD_NOTIFICATION_CHANNEL_ID,
    R.string.download_notification_channel_name,
    0
) {

    /**
     * Set by appComponent.inject in onCreate and read whenever a download's payload is decoded for
     * the notification.
     */
    @Inject
    internal lateinit var json: Json

    /**
     * Created lazily, on first use from getForegroundNotification rather than when the service is
     * constructed.
     */
    private val downloadNotificationHelper by lazy {
        DownloadNotificationHelper(
            this,
            DOWNLOAD_NOTIFICATION_CHANNEL_ID
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after the base setup, so json is unset until this line executes.
        appComponent.inject(this)
    }

    override fun getDownloadManager(): DownloadManager {
        // Delegates to the companion so that the service and any other caller share one manager
        // for the process.
        return getDownloadManager(this)
    }

    override fun getScheduler(): PlatformScheduler {
        // Media3 uses this scheduler to restart the service when downloads are waiting on unmet
        // requirements such as network.
        return PlatformScheduler(this, JOB_ID)
    }

    override fun getForegroundNotification(
        downloads: List<Download>,
        notMetRequirements: Int
    ): Notification {
        // Builds one title line per download, joined with newlines. Each download is tried as a
        // Video, then as an Audio, and falls back to "<Unknown>". For example, a video download
        // and an undecodable one give the formatted video title, a newline, and "<Unknown>".
        return downloadNotificationHelper.buildProgressNotification(
            this,
            R.drawable.ic_action_download,
            null,
            downloads.joinToString(separator = "\n") { download ->
                download.getVideo(json)?.let {
                    getString(R.string.download_video_title, it.title)
                } ?: download.getAudio(json)?.let {
                    getString(R.string.download_audio_title, it.title)
                } ?: "<Unknown>"
            },
            downloads,
            notMetRequirements
        )
    }

    companion object {
        /**
         * Size of the fixed thread pool handed to the DownloadManager.
         */
        private const val DOWNLOAD_EXECUTOR_THREADS_COUNT = 6
        /**
         * This field and the next two hold process-wide instances; each is created on first
         * request and reused afterwards.
         */
        private var downloadCache: Cache? = null
        private var downloadManager: DownloadManager? = null
        private var databaseProvider: DatabaseProvider? = null
        /**
         * Returns the stored provider or creates one. The cache and the manager both take the
         * provider from here, so they share one database.
         */
        private fun getDatabaseProvider(context: Context): DatabaseProvider {
            var provider = databaseProvider
            if (provider == null) {
                provider = StandaloneDatabaseProvider(context)
                databaseProvider = provider
            }
            return provider
        }
        /**
         * Reuses the stored SimpleCache. Media3 lets only one SimpleCache instance use a directory
         * at a time, so it must not be recreated for the same folder.
         */
        internal fun getDownloadCache(context: Context): Cache {
            var cache = downloadCache
            if (cache == null) {
                // NoOpCacheEvictor removes nothing on its own, so downloaded content stays until
                // it is deleted explicitly.
                cache = SimpleCache(
                    File(context.filesDir, DOWNLOAD_CONTENT_DIRECTORY),
                    NoOpCacheEvictor(),
                    getDatabaseProvider(context)
                )
                downloadCache = cache
            }
            return cache
        }
        internal fun getDownloadManager(context: Context): DownloadManager {
            var manager = downloadManager
            if (manager == null) {
                // Downloads fetch over plain HTTP through dataSourceFactory and write into the
                // shared cache, with up to six downloads running in parallel.
                manager = DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getDownloadCache(context),
                    dataSourceFactory,
                    Executors.newFixedThreadPool(
                        DOWNLOAD_EXECUTOR_THREADS_COUNT
                    )
                )
                downloadManager = manager
            }
            return manager
        }
        /**
         * As a companion property, this is initialised when the companion class is loaded, before
         * any call to getDownloadManager can read it.
         */
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        /**
         * Read path for playback: it serves cached bytes and goes to HTTP on a miss. The null
         * write sink means bytes fetched this way are not added to the download cache.
         */
        fun getDataSourceFactory(context: Context): DataSource.Factory = CacheDataSource.Factory()
            .setCache(getDownloadCache(context))
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
            .setCacheWriteDataSinkFactory(null)
    }
}
