/*
 * Builds a completed PlaylistInfo from an existing one by loading its audio entries, each with its
 * download status, and choosing a cover image. Audio comes from the playlist's ordered id list,
 * one getAudio call per id. When that list is null, it comes from PlaylistRepository content
 * instead, with force passed through. For the image, the original URL wins, then the creator's
 * icon, then the first audio image, then the first creator profile picture.
 */
package com.quarivio.presentation.other

import com.quarivio.domain.model.Audio
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.services.DownloadsManager
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.toAudioInfo
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList

class PlaylistInfoRequester @Inject constructor(
    private val creatorRepository: CreatorRepository,
    private val playlistRepository: PlaylistRepository,
    private val audioRepository: AudioRepository,
    private val downloadsManager: DownloadsManager<Audio, Audio.Id>
) {

    suspend fun requestInfo(
        orig: PlaylistInfo,
        force: Boolean
    ): PlaylistInfo {
        val playlist = orig.playlist
        val creatorId = playlist.creatorId

        // The creator is fetched only when no image exists yet and its id is valid, because its
        // icon serves only as an image fallback.
        val creator = if (orig.imageUrl == null) {
            if (creatorId != null && creatorId.isValid()) {
                creatorRepository.getCreator(creatorId)
            } else {
                null
            }
        } else {
            null
        }

        // An empty id list yields an empty audio list and does not fall back to repository
        // content.
        val audios = playlist.orderedAudioIds?.let {
            it.map { id ->
                val audio = audioRepository.getAudio(id)
                audio.toAudioInfo(downloadsManager.getStatus(id))
            }
        } ?: playlistRepository.getPlaylistContent(force, playlist.id).map {
            it.toAudioInfo(downloadsManager.getStatus(it.id))
        }

        var imageUrl = orig.imageUrl
        if (imageUrl == null) {
            imageUrl = creator?.iconImageUrl
        }

        // Example: with no original image and a creator without an icon, audios [no image, image
        // B] give B. If no audio has an image, the first non-null creatorProfilePicUrl is used;
        // otherwise imageUrl stays null.
        if (imageUrl == null) {
            imageUrl = audios.firstOrNull {
                it.audio.imageUrl != null
            }?.audio?.imageUrl
            if (imageUrl == null) {
                imageUrl = audios.firstOrNull {
                    it.audio.creatorProfilePicUrl != null
                }?.audio?.creatorProfilePicUrl
            }
        }

        return PlaylistInfo(playlist, imageUrl, audios.toPersistentList())
    }
}
