/*
 * Serves recommended audios and playlists, either from the Room cache or by fetching them from the
 * backend and replacing the cache. With force false it only reads the cache; with force true it
 * fetches, clears the old rows for the chosen mode, inserts the new ones with their list index,
 * and falls back to the cache on IOException. Commute mode handles audios only: playlists are
 * never cleared, stored or read for it.
 */
package com.quarivio.data.services

import com.quarivio.data.room.AudioEntity
import com.quarivio.data.room.PlaylistEntity
import com.quarivio.data.room.toRecommended
import com.quarivio.data.room.toRecommendedForCommute
import com.quarivio.domain.model.Recommendations
import java.io.IOException

class RecommendationsCache(private val service: ProfileServiceImpl) {

    suspend fun getOrRequest(force: Boolean, commute: Boolean): Recommendations {
        // Without force the backend is never called, even when the cache is empty.
        if (!force) return getFromCache(commute)

        return try {
            val recommendations = getFromBackend(commute)

            // Delete old cached recommendations
            service.audioDao.run {
                if (commute) clearRecommendedForCommute()
                else clearRecommended()
            }

            if (!commute) {
                service.playlistDao.clearRecommended()
            }

            // Add new recommendations to database
            service.audioDao.apply {
                // mapIndexed passes each audio's list position, so the first audio gets index 0,
                // the second 1, and so on.
                if (commute) insertRecommendedForCommute(recommendations.audios.mapIndexed { index, audio -> audio.toRecommendedForCommute(index) })
                else insertRecommended(recommendations.audios.mapIndexed { index, audio -> audio.toRecommended(index) })
            }

            // Load the creators of the recommended playlists
            for (playlist in recommendations.playlists) {
                // Creators are requested only for non-null ids that pass isValid; the returned
                // value is not used here.
                playlist.creatorId?.takeIf { it.isValid() }?.let { service.creatorRepository.getCreator(it) }
            }

            if (!commute) {
                service.playlistDao.insertRecommended(recommendations.playlists.mapIndexed { index, playlist -> playlist.toRecommended(index) })
            }

            recommendations
        } catch (e: IOException) {
            getFromCache(commute)
        }
    }

    private suspend fun getFromCache(commute: Boolean): Recommendations {
        val audios = if (!commute) {
            service.audioDao.getRecommended()
        } else {
            service.audioDao.getRecommendedForCommute()
        }.map(AudioEntity::toAudio)
        // Commute mode always yields an empty playlist list.
        val playlists = if(commute) {
            emptyList()
        } else {
            service.playlistDao.getRecommended().map(PlaylistEntity::toPlaylist)
        }

        return Recommendations(audios, playlists)
    }

    private suspend fun getFromBackend(commute: Boolean): Recommendations =
        service.apiCall(RecommendationsBackendRequest(service, commute))
}
