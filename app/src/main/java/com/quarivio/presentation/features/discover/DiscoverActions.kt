/*
 * Lists the UI actions of the discover screen: topic navigation and subscription toggles for audio
 * and video, search mode and text, and playlist and track actions.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.VideoTopic
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo

interface DiscoverActions {
    /**
     * Defaults to a forced reload, unlike the non-forced load that AudioTopicViewModel posts from
     * its init.
     */
    fun reloadTopics(force: Boolean = true)

    fun onAudioTopicClick(id: AudioTopic.Id)

    fun onAudioSubscribeChanged(id: AudioTopic.Id)

    fun onVideoTopicClick(id: VideoTopic.Id)

    fun onVideoSubscribeChanged(id: VideoTopic.Id)

    fun enableSearchMode(enable: Boolean)

    fun onSearchTextChanged(text: String)

    fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean = true)

    fun showPlaylistActions(playlist: PlaylistInfo)

    fun openPlaylist(playlist: Playlist)

    fun showAudioActions(audio: Audio)

    fun playFromSearchResults(tracks: List<AudioInfo>, index: Int)
}
