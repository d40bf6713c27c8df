/*
 * Declares suspending access to audio topics and to single audios by id, plus adding audios in
 * bulk.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic

interface AudioRepository {
    suspend fun getAudioTopics(force: Boolean): List<AudioTopic>
    suspend fun add(audios: List<Audio>)
    suspend fun getAudio(id: Audio.Id): Audio
}
