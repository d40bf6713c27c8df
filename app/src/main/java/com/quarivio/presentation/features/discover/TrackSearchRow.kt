/*
 * Renders one track search result as a TrackRow; clicking it passes the whole result audio list
 * plus this row's index.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.runtime.Composable

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.TrackRow
import com.quarivio.presentation.model.AudioInfo

@Composable
internal fun TrackSearchRow(
    info: AudioInfo,
    onAudioClick: (List<AudioInfo>, Int) -> Unit,
    searchResult: SearchResultInfo,
    index: Int,
    onShowAudioActions: (Audio) -> Unit
) {
    // The index must be info's position in searchResult.audios, or the click reports a different
    // track.
    TrackRow(
        audioInfo = info,
        onClick = { onAudioClick(searchResult.audios, index) },
        onAudioActionsClick = { onShowAudioActions(info.audio) }
    )
}
