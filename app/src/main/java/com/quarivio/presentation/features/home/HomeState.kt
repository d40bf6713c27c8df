/*
 * Holds every value the home screen draws, from the busy and ready flags to the video, audio and
 * playlist lists and the optional weekly video and daily quote, as one immutable data class.
 * Changes come from copying rather than mutation, and BaseUiState requires a way to change only
 * the busy flag.
 */
package com.quarivio.presentation.features.home

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.PlaylistInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Complete UI state for the home screen.
 */
data class HomeState(
    override val busy: Boolean,
    val isReady: Boolean,
    val commuteVisible: Boolean,
    val weeklyVideo: Video?,
    val videos: ImmutableList<Video>,
    val featuredVideos: ImmutableList<Video>,
    val dailyQuote: DailyQuote?,
    val recommendedPlaylists: PersistentList<PlaylistInfo>,
    val recommendedAudios: ImmutableList<Audio>,
    val trending: PersistentList<PlaylistInfo>,
    val latestTracks: ImmutableList<Audio>,
    val popular: ImmutableList<Audio>,
    val playedAudios: ImmutableList<Audio>,
    val partiallyPlayedAudios: ImmutableList<Audio>,
) : BaseUiState<HomeState> {
    /**
     * Copies the state with only busy replaced, so every list, nullable item and other flag stays
     * the same.
     */
    override fun withBusy(busy: Boolean) = copy(busy = busy)

    /**
     * Initial relies on persistentListOf, whose result fits both the ImmutableList fields and the
     * two fields typed PersistentList (recommendedPlaylists and trending).
     */
    companion object {
        /** Starting state for the screen, all lists empty and flags off. */
        val Initial =
            HomeState(
                busy = false,
                isReady = false,
                commuteVisible = false,
                weeklyVideo = null,
                videos = persistentListOf(),
                featuredVideos = persistentListOf(),
                dailyQuote = null,
                recommendedPlaylists = persistentListOf(),
                recommendedAudios = persistentListOf(),
                trending = persistentListOf(),
                latestTracks = persistentListOf(),
                popular = persistentListOf(),
                playedAudios = persistentListOf(),
                partiallyPlayedAudios = persistentListOf(),
            )
    }
}
