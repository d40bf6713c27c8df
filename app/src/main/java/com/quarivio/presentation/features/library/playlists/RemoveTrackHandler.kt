/*
 * Adapts the playlist actions into a callback that removes the Audio it receives.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.domain.model.Audio

internal class RemoveTrackHandler(
    private val actions: CustomPlaylistActions,
) : (Audio) -> Unit {
    override fun invoke(audio: Audio) {
        actions.remove(audio)
    }
}
