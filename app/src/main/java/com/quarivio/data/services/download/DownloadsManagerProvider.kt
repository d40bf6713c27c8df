/*
 * Tracks media downloads for audio and video entities on top of the media3 DownloadManager reached
 * through QuarivioDownloadService, and exposes each kind as a DownloadsManager. Both managers
 * share one implementation. It maps an entity id to its download request id, publishes finished
 * entities in a StateFlow and publishes per-id status changes in a SharedFlow. At construction the
 * state is rebuilt once from the persisted download index after a migration step. A listener then
 * keeps it current. New downloads are prepared asynchronously and handed to the service with the
 * serialized entity attached.
 */
package com.quarivio.data.services.download

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService

import com.quarivio.BuildConfig
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Video
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.services.DownloadsManager

import io.github.aakira.napier.Napier

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
@androidx.annotation.OptIn(UnstableApi::class)
class DownloadsManagerProvider @Inject constructor(
    private val context: Context,
    private val json: Json,
    audioRepository: AudioRepository
) {

    /**
     * Generic manager for one entity kind. getId gives the key used in every map and flow, so
     * entities with equal ids share one slot.
     */
    private abstract inner class DownloadsManagerImpl<T, IDT>(
        private val getId: T.() -> IDT
    ) : DownloadsManager<T, IDT> {

        /**
         * Has no replay or buffer, so a status emitted while nobody collects is dropped; late
         * collectors need getStatus or downloadedFlow instead.
         */
        private val statusFlow: MutableSharedFlow<Pair<IDT, DownloadStatus?>> = MutableSharedFlow()
        override val statusChangedFlow = statusFlow.asSharedFlow()

        /**
         * Both maps go from entity id to media3 request id, and a completed download moves its id
         * from downloading to downloaded.
         */
        private val downloading = mutableMapOf<IDT, String>()
        private val downloaded = mutableMapOf<IDT, String>()

        private val downloadedEntities = MutableStateFlow<Map<IDT, T>>(emptyMap())
        override val downloadedFlow = downloadedEntities.asStateFlow()

        /**
         * Replaces the whole published map; if two entities share an id, the later one in the list
         * wins.
         */
        fun updateEntities(entities: List<T>) {
            downloadedEntities.value = entities.associateBy(getId)
        }

        /**
         * Called while rebuilding from the index. It fills the maps without emitting statuses, and
         * failed, stopped or removing downloads leave no trace.
         */
        fun processDownload(download: Download, entity: T, downloadedEntities: MutableList<T>) {
            val id = entity.getId()
            when (download.state) {
                Download.STATE_DOWNLOADING, Download.STATE_QUEUED, Download.STATE_RESTARTING -> downloading[id] = download.request.id
                Download.STATE_COMPLETED -> {
                    downloaded[id] = download.request.id
                    downloading.remove(id)
                    // This is the caller's list parameter, which shadows the StateFlow property of
                    // the same name, so nothing is published here.
                    downloadedEntities.add(entity)
                }
            }
        }

        /**
         * Listener-side counterpart of processDownload. Any state other than queued, downloading,
         * restarting or completed emits null and leaves both maps as they were.
         */
        fun onDownloadChanged(download: Download, entity: T) {
            val id = entity.getId()
            val status = when(download.state) {
                Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> {
                    downloading[id] = download.request.id
                    DownloadStatus.Downloading
                }

                Download.STATE_COMPLETED -> {
                    downloading.remove(id)
                    downloaded[id] = download.request.id
                    downloadedEntities.value += (entity.getId() to entity)
                    DownloadStatus.Downloaded
                }

                else -> null
            }
            // The listener callback cannot suspend, so each emit runs in its own coroutine on the
            // main-thread scope and may arrive after the maps have already changed.
            coroutineScope.launch {
                statusFlow.emit(id to status)
            }
        }

        override suspend fun delete(id: IDT) {
            // Prefers the finished request id. If the id is in neither map, nothing is sent and no
            // status is emitted.
            val downloadId = downloaded[id] ?: downloading[id]
            downloadId?.let {
                DownloadService.sendRemoveDownload(
                    context,
                    QuarivioDownloadService::class.java,
                    it,
                    false
                )
                // Local state is cleared without waiting for the service, so getStatus returns
                // null while the removal may still be in progress.
                downloaded.remove(id)
                downloading.remove(id)
                statusFlow.emit(id to null)
                downloadedEntities.value -= id
            }
        }

        override fun getStatus(id: IDT): DownloadStatus? {
            // Downloaded is judged by the published entity map rather than the downloaded map.
            return if (downloadedEntities.value[id] != null) {
                DownloadStatus.Downloaded
            } else if (downloading.containsKey(id)) {
                DownloadStatus.Downloading
            } else {
                null
            }
        }

        /**
         * Only finished requests are counted, and an entry missing from the index adds 0. For
         * example, finished downloads of 3,000,000 and 500,000 bytes give 3,500,000.
         */
        override val spaceUsed: Long get() {
            var space: Long
            val downloadManagerConnection =
                QuarivioDownloadService.getDownloadManager(context)
            val downloadIndex = downloadManagerConnection.downloadIndex
            space = 0
            downloaded.values.forEach {
                space += downloadIndex.getDownload(it)?.bytesDownloaded ?: 0
            }
            return space
        }

    }

    /**
     * The audio and video managers differ only in the URL fetched and the type serialized into the
     * request payload.
     */
    private val _audioDownloadsManager = object : DownloadsManagerImpl<Audio, Audio.Id>(Audio::id) {

        override suspend fun download(entity: Audio) {
            download(
                entity.audioUrl,
                json.encodeToString(entity)
            )
        }
    }

    private val _videoDownloadsManager = object : DownloadsManagerImpl<Video, Video.Id>(Video::id) {

        override suspend fun download(entity: Video) {
            download(
                entity.videoUrl,
                json.encodeToString(entity)
            )
        }
    }

    val audioDownloadsManager: DownloadsManager<Audio, Audio.Id> = _audioDownloadsManager
    val videoDownloadsManager: DownloadsManager<Video, Video.Id> = _videoDownloadsManager

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The managers above use
     * this scope only from callbacks that run after construction.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("DownloadsManager"))

    private val migrateAudios = MigrateAudios(context, audioRepository, json)

    /**
     * Must stay below coroutineScope and migrateAudios, because property initializers run in
     * declaration order and this block uses both.
     */
    init {
        // Migration completes before the rebuild reads the index, and both run on the main
        // dispatcher.
        coroutineScope.launch {
            migrateDownloadedAudios()
            updateDownloads()
        }

        val downloadManagerConnection =
            QuarivioDownloadService.getDownloadManager(context)
        downloadManagerConnection.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                // Each change is tried as video first and as audio only when getVideo gives null.
                // A download matching neither is ignored.
                download.getVideo(json)?.let {
                    _videoDownloadsManager.onDownloadChanged(download, it)
                } ?: download.getAudio(json)?.let {
                    _audioDownloadsManager.onDownloadChanged(download, it)
                }
            }
        })
    }

    // Rebuilds the in-memory download state from the persisted download index
    private fun updateDownloads() {
        if (BuildConfig.CLEAR_CACHE) {
            // The removal goes to the service as a command, while the index is still read right
            // below.
            DownloadService.sendRemoveAllDownloads(
                context,
                QuarivioDownloadService::class.java,
                false
            )
        }

        val downloadManager =
            QuarivioDownloadService.getDownloadManager(context)

        val downloadCursor = downloadManager.downloadIndex.getDownloads()
        val downloadedVideos  = mutableListOf<Video>()
        val downloadedAudios  = mutableListOf<Audio>()
        // use closes the cursor even if processing throws. On an empty index moveToFirst returns
        // false, so both managers end up with empty maps.
        downloadCursor.use {
            if (downloadCursor.moveToFirst()) {
                do {
                    val downloaded = downloadCursor.download
                    downloaded.getVideo(json)?.let {
                        _videoDownloadsManager.processDownload(downloaded, it, downloadedVideos)
                    } ?: downloaded.getAudio(json)?.let {
                        _audioDownloadsManager.processDownload(downloaded, it, downloadedAudios)
                    }
                } while (downloadCursor.moveToNext())
            }
        }

        _videoDownloadsManager.updateEntities(downloadedVideos.toList())
        _audioDownloadsManager.updateEntities(downloadedAudios.toList())
    }

    private suspend fun migrateDownloadedAudios() = migrateAudios.migrate()

    private fun download(uri: String, jsonString: String) {
        // Preparation is asynchronous: the request is sent only in onPrepared, so nothing is
        // tracked until the listener reports the queued download.
        val downloadHelper = DownloadHelper
            .forMediaItem(
                context,
                MediaItem.fromUri(uri),
                DefaultRenderersFactory(context),
                QuarivioDownloadService.dataSourceFactory
            )
        downloadHelper.run {
            prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    Napier.d("onPrepared", tag = "DownloadManager")

                    // The serialized entity travels as the request's custom data, encoded as UTF-8
                    // by toByteArray.
                    val downloadRequest = downloadHelper
                        .getDownloadRequest(jsonString.toByteArray())

                    DownloadService.sendAddDownload(
                        context,
                        QuarivioDownloadService::class.java,
                        downloadRequest,
                        false
                    )

                    // Released on both the success and the error path, and never reused
                    // afterwards.
                    downloadHelper.release()
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    // The failure is only logged, because the caller's download call has already
                    // returned and no status is emitted for it.
                    Napier.d("onPrepareError: ${e.localizedMessage}", tag = "DownloadManager")
                    downloadHelper.release()
                }

            })
        }
    }
}
