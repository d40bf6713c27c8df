/*
 * Builds prepared ExoPlayer instances, either for a domain Video or for a bare URL. A Video plays
 * from a matching download entry when there is one and otherwise streams its URL. Both paths share
 * one DefaultMediaSourceFactory, which routes loads through the service's data source factory with
 * a retry load-error policy. Only the Video path installs the load control tuned by the constants
 * below. Each returned player already has its listener attached and prepare() called.
 */
package com.quarivio.data.services.download

import android.app.Activity

import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultAllocator

import com.quarivio.di.NoAuthScope
import com.quarivio.domain.model.Video
import com.quarivio.domain.services.ExoPlayerBuilder

import io.github.aakira.napier.Napier

import javax.inject.Inject

import kotlinx.serialization.json.Json

private const val TAG = "ExoPlayerBuilder"
/**
 * Size in bytes of each buffer segment the allocator hands out: 2097152 = 2 × 1024 × 1024, or 2
 * MiB.
 */
private const val VIDEO_ALLOCATOR_SIZE = 2097152
/**
 * Durations are in milliseconds. DefaultLoadControl requires the start and resume values (500 and
 * 1500) to be no greater than the 3000 minimum, and the minimum to be no greater than this 8000
 * maximum.
 */
private const val MAX_BUFFER_DURATION = 8000
private const val MIN_BUFFER_DURATION = 3000
private const val MIN_PLAYBACK_RESUME_BUFFER = 1500
private const val MIN_PLAYBACK_START_BUFFER = 500

@OptIn(UnstableApi::class)
@NoAuthScope
class ExoPlayerBuilderImpl @Inject constructor(
    private val activity: Activity,
    private val json: Json,
) : ExoPlayerBuilder {

    private val dataSourceFactory = QuarivioDownloadService.getDataSourceFactory(activity.applicationContext)

    private val mediaSourceFactory = DefaultMediaSourceFactory(activity.applicationContext)
        .setLoadErrorHandlingPolicy(
                RetryLoadErrorHandlingPolicy()
        )
        .setDataSourceFactory(dataSourceFactory)

    /**
     * Scans the download index row by row and returns the first download whose data decodes to a
     * Video with the same id. An empty index or no match gives null. The early returns pass
     * through use, so the cursor is still closed.
     */
    private fun findDownload(video: Video): Download? {
        val downloadManager = QuarivioDownloadService.getDownloadManager(activity.applicationContext)
        downloadManager.downloadIndex.getDownloads().use { cursor -> cursor.apply {
            if (!moveToFirst()) return null
            do {
                val download = download
                val foundVideo = download.getVideo(json)
                if (video.id == foundVideo?.id) {
                    Napier.d("Found download", tag = TAG)
                    return download
                }
            } while (moveToNext())
        } }
        return null
    }

    override fun build(video: Video, listener: Player.Listener): Player {
        Napier.d("Build ExoPlayer for $video", tag = TAG)
        return ExoPlayer.Builder(activity)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, VIDEO_ALLOCATOR_SIZE))
                    .setBufferDurationsMs(
                        MIN_BUFFER_DURATION,
                        MAX_BUFFER_DURATION,
                        MIN_PLAYBACK_START_BUFFER,
                        MIN_PLAYBACK_RESUME_BUFFER,
                    )
                    .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
            )
            .build()
            .apply {
                addListener(listener)
                // Prefer the downloaded media, fall back to streaming from the remote URL
                val item = findDownload(video)?.request?.toMediaItem() ?: MediaItem.Builder()
                    .setUri(video.videoUrl)
                    .build()
                    .also { Napier.d("MediaItem: $it", tag = TAG) }

                setMediaItem(item)
                prepare()
            }
    }

    override fun build(videoUrl: String, isM3u8: Boolean, listener: Player.Listener?): Player {
        val uri = videoUrl.toUri()
        return ExoPlayer.Builder(activity)
            .apply {
                // Only http and https URIs get the shared factory. Other schemes, or a URI with no
                // scheme, keep the builder's default media source factory.
                uri.scheme?.let {
                    when {
                        it.startsWith("http") -> setMediaSourceFactory(mediaSourceFactory)
                    }
                }
            }
            .build()
            .apply {
                listener?.let { addListener(it) }
                setMediaItem(
                    MediaItem.Builder()
                        .setUri(videoUrl)
                        .apply {
                            // An explicit HLS MIME type lets the factory choose HLS even when the
                            // URL does not reveal the format.
                            if (isM3u8) setMimeType(MimeTypes.APPLICATION_M3U8)
                        }
                        .build(),
                )
                prepare()
            }
    }
}
