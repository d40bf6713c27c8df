/*
 * Moves legacy audio downloads into the media3 download cache and records each one as a completed
 * download. The legacy files live in the app's external Downloads folder and are named by a
 * numeric audio id. migrate() walks that folder and passes each numerically named file to
 * migrateAudioFile. That method fetches the Audio from the repository, moves the file into the
 * cache under the audio URL, and writes a finished entry into the writable download index.
 */
package com.quarivio.data.services.download

import android.content.Context

import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.WritableDownloadIndex

import com.quarivio.domain.model.Audio
import com.quarivio.domain.repositories.AudioRepository

import io.github.aakira.napier.Napier

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private const val TAG = "MigrateAudios"

/**
 * Migrates audio files stored in the app specific files dir to the download cache
 */
@Singleton
class MigrateAudios @Inject constructor(
    private val context: Context,
    private val audioRepository: AudioRepository,
    private val json: Json,
) {
    private val cache = QuarivioDownloadService.getDownloadCache(context)
    private val downloadIndex = QuarivioDownloadService.getDownloadManager(context).downloadIndex as WritableDownloadIndex

    private fun getLegacyAudioDownloadsFolder() = File(context.getExternalFilesDir(null),"Downloads")

    suspend fun migrate() {
        try {
            if (!getLegacyAudioDownloadsFolder().exists()) return

            val files = getLegacyAudioDownloadsFolder().listFiles() ?: return

            // Names that are not integers are skipped. An IOException ends the loop, so any later
            // files stay in the legacy folder.
            files.forEach { file ->
                val id = file.name.toIntOrNull()
                if (id != null) {
                    migrateAudioFile(file)
                }
            }
        } catch (e: IOException) {
            Napier.w("Failed to migrate downloads", tag = TAG)
        }
    }

    @OptIn(UnstableApi::class)
    private suspend fun migrateAudioFile(file: File) {
        val id = file.name.toIntOrNull() ?: return

        Napier.d("Migrate audio file ${file.absolutePath}", tag = TAG)

        val audio = audioRepository.getAudio(Audio.Id(id))

        // The cache and index calls block on file and database work, so they run on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            // Read before the file is moved into the cache
            val contentLength = file.length()
            cache.apply {
                // The cache key is the audio URL, the same string used below as the request id and
                // URI.
                val id = audio.audioUrl
                val position = 0L
                // The span locks this key while the file is moved in. commitFile registers
                // contentLength bytes starting at position 0, and releaseHoleSpan frees the lock.
                val span = startReadWrite(id, position, contentLength)
                val cacheFile = startFile(id, position, contentLength)
                file.renameTo(cacheFile)
                commitFile(cacheFile, contentLength)
                releaseHoleSpan(span)
            }

            val request = DownloadRequest.Builder(audio.audioUrl, audio.audioUrl.toUri())
                .setData(json.encodeToString<Audio>(audio).toByteArray())
                .setMimeType(MimeTypes.AUDIO_MPEG)
                .build()

            val now = System.currentTimeMillis()
            // Writing a completed entry with 100 percent progress and zero stop and failure
            // reasons marks the file as already downloaded, so no new download is queued.
            downloadIndex.putDownload(
                Download(
                    request,
                    Download.STATE_COMPLETED,
                    now,
                    now,
                    contentLength,
                    0,
                    0,
                    DownloadProgress()
                        .apply {
                            bytesDownloaded = contentLength
                            percentDownloaded = 100f
                        },
                ),
            )
        }
    }
}
