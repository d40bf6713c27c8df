/*
 * Declares suspending lists of recent and popular audios, each taking a force flag.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Audio

interface UserAudioRepository {
    suspend fun getRecentAudios(force: Boolean): List<Audio>
    suspend fun getPopularAudios(force: Boolean): List<Audio>
}
