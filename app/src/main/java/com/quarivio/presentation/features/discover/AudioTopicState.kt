/*
 * Holds immutable audio topic UI state: a busy flag, an optional topic and a persistent playlist
 * list, replaced via copy.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.AudioTopicInfo
import com.quarivio.presentation.model.PlaylistInfo
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class AudioTopicState(
    @Stable override val busy: Boolean,
    @Stable val topic: AudioTopicInfo?,
    @Stable val playlists: PersistentList<PlaylistInfo>
) : BaseUiState<AudioTopicState>
{
    companion object
    {
        // No topic, no playlists, not busy; initial returns this one shared instance.
        private val Initial = AudioTopicState(
            busy = false,
            topic = null,
            playlists = persistentListOf()
        )

        val initial get() = Initial
    }

    /**
     * Copies with only busy changed; topic and playlists carry over.
     */
    override fun withBusy(busy: Boolean): AudioTopicState = copy(busy = busy)
}
