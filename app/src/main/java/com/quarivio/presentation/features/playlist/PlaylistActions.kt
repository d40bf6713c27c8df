/*
 * Callbacks the playlist screen invokes on user input, adding playlist-level playback, download,
 * sharing, follow and sorting operations to the shared audio actions.
 */
package com.quarivio.presentation.features.playlist

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.sheets.AudioActions
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo

interface PlaylistActions : AudioActions {
    fun onClickDownloadPlaylist(playlist: PlaylistInfo)
    fun playAudio(info: AudioInfo)
    fun playRecommendedAudio(info: AudioInfo)
    fun play(shuffled: Boolean)
    fun showActions(audio: Audio)
    fun showPlaylistActions()
    fun sharePlaylist()
    fun toggleFollow()
    fun reverseSorting()
    fun popBackStack()
    /**
     * Callers that omit the argument request a forced reload.
     */
    fun reload(force: Boolean = true)
}
