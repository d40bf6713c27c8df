/*
 * Lists the home UI events as a sealed hierarchy, so a `when` over HomeEvent can be exhaustive.
 * Events that carry data are classes. Events without data are data objects, which gives single
 * instances with readable toString output.
 */
package com.quarivio.presentation.features.home

import androidx.compose.runtime.Immutable
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist.Id as PlaylistId
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.model.PlaylistInfo

import kotlinx.collections.immutable.ImmutableList

sealed class HomeEvent : UiEvent {
    class Reload(val force: Boolean) : HomeEvent()

    class RequestInfo(val playlistInfo: PlaylistInfo, val force: Boolean) : HomeEvent()

    @Immutable
    class ClickOnNewVideo(val index: Int) : HomeEvent()

    @Immutable
    class ClickOnFeaturedVideo(val index: Int) : HomeEvent()

    data object PlayWeeklyVideo : HomeEvent()
    data object DiscoverAllVideos : HomeEvent()
    data object ShowProfile : HomeEvent()

    class OpenPlaylist(val id: PlaylistId) : HomeEvent()

    data object Commute : HomeEvent()

    @Immutable
    class ClickOnAudio(val tracks: ImmutableList<Audio>, val index: Int, val source: ContentSource) : HomeEvent()

    /**
     * Carries a shared BaseEvent inside the HomeEvent hierarchy, so both kinds can travel as one
     * event type.
     */
    @Immutable
    class WrappedBaseEvent(val wrapped: BaseEvent) : HomeEvent()

    @Immutable
    data object QuoteClick : HomeEvent()
    @Immutable
    data object ToggleQuoteLike : HomeEvent()

    @Immutable
    data object ShareQuote : HomeEvent()
}
