/*
 * Immutable screen state holding a busy flag and a persistent list of liked videos. withBusy
 * returns a copy, so shared code can toggle busy without knowing the other fields.
 */
package com.quarivio.presentation.features.library.likes

import androidx.compose.runtime.Immutable
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class LikedVideosState(override val busy: Boolean, val videos: PersistentList<Video>) : BaseUiState<LikedVideosState> {
    override fun withBusy(busy: Boolean): LikedVideosState = copy(busy = busy)

    companion object {

        // One empty instance is returned by every getInitialState call; sharing it works because
        // no field can change in place.
        private val InitialState = LikedVideosState(
            busy = false,
            videos = persistentListOf(),
        )

        fun getInitialState(): LikedVideosState {
            return InitialState
        }
    }
}
