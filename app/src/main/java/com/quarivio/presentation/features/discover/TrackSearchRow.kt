package com.quarivio.presentation.features.discover

import androidx.compose.runtime.Composable

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.TrackRow
import com.quarivio.presentation.model.AudioInfo

@Composable
private fun TrackSearchRow(
    info: AudioInfo,
    onAudioClick: (List<AudioInfo>, Int) -> Unit,
    searchResult: SearchResultInfo,
    index: Int,
    onShowAudioActions: (Audio) -> Unit
) {
    TrackRow(
        info = info,
        click = { onAudioClick(searchResult.audios, index) },
        onActions = { onShowAudioActions(info.audio) }
    )
}
