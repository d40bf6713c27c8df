/*
 * Connects the domain DownloadsManager to the media3 download manager owned by
 * QuarivioDownloadService. Reads go through the shared download index and decode each stored
 * request back into a Video or Audio with the injected Json. Adds and removals are sent to the
 * service as commands. The class keeps no state beyond the context and Json.
 */
package com.quarivio.data.services.download

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadRequest

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadMedia
import com.quarivio.domain.model.Video
import com.quarivio.domain.services.DownloadsManager

import io.github.aakira.napier.Napier

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private const val TAG = "DownloadManager"

class DownloadsManagerImpl @Inject constructor(
    private val context: Context,
    private val json: Json,
) : DownloadsManager {

    override suspend fun getVideos(): List<Video> {
        val indexes = QuarivioDownloadService.getDownloadManager(context).downloadIndex
        // Downloads whose data does not decode to a Video (getVideo returns null) are left out of
        // the list instead of failing the whole call.
        return indexes.listDownloads {
            it.getVideo(json)?.let { video ->
                this.add(video)
            }
        }
    }

    @OptIn(UnstableApi::class)
    override fun getAudioFlow(): Flow<List<Audio>> {
        val downloadManager = QuarivioDownloadService.getDownloadManager(context)
        // The flow is cold, so the index is queried once for each collector when it starts
        // collecting, and a single snapshot list is emitted.
        return flow {
            val audios = mutableListOf<Audio>()
            downloadManager.downloadIndex.listDownloads {
                audios.add(it.getAudio(json))
            }
            emit(audios)
        }
    }

    @OptIn(UnstableApi::class)
    override fun addDownload(media: DownloadMedia) {
        Napier.d("Add to cache $media")
        // The media path is both the request id and the URI, so its string form is the key the
        // download is stored under; the whole DownloadMedia goes into the request data as JSON.
        val request = DownloadRequest.Builder(media.path.toString(), media.path)
            .setData(json.encodeToString(media).encodeToByteArray())
            .build()
        QuarivioDownloadService.sendAddDownload(
            context = context,
            request = request,
            foreground = false,
        )
    }

    override fun download(video: Video) {
        Napier.d("download video $video")
        QuarivioDownloadService.sendAddDownload(context, video.toDownloadRequest(json))
    }

    override fun download(audio: Audio) {
        Napier.d("download video $audio")
        QuarivioDownloadService.sendAddDownload(context, audio.toDownloadRequest(json))
    }

    override fun removeDownload(video: Video) {
        // Removal targets the download whose request id equals the string form of the video id.
        QuarivioDownloadService.sendRemoveDownload(context, video.id.toString())
    }

    override fun removeDownload(audio: Audio) {
        Napier.d("remove video $audio")
        QuarivioDownloadService.sendRemoveDownload(context, audio.id.toString())
    }
}
