/*
 * Declares the callbacks the home screen can invoke, covering videos, playlists, audio, profile
 * and the quote. @Stable lets Compose treat an implementation passed to composables as stable.
 */
package com.quarivio.presentation.features.home

import androidx.compose.runtime.Stable
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.PlaylistInfo

import kotlinx.collections.immutable.ImmutableList

@Stable
interface HomeActions {
    /**
     * Because force defaults to true, a bare reload() call asks for a forced reload.
     */
    fun reload(force: Boolean = true)
    fun clickOnNewVideo(index: Int)
    fun clickOnFeaturedVideo(index: Int)
    fun playWeeklyVideo()
    fun openPlaylist(playlist: Playlist)
    fun commute()
    fun requestInfo(info: PlaylistInfo, force: Boolean = true)
    fun discoverAllVideos()
    fun showProfile()
    fun clickOnAudio(tracks: ImmutableList<Audio>, index: Int, source: ContentSource)
    fun onQuoteClick()
    fun onToggleQuoteLike()
    fun shareQuote()
}
