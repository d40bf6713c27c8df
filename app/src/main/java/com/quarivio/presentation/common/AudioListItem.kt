package com.quarivio.presentation.common

import androidx.compose.runtime.Composable
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.TrackRow
import com.quarivio.presentation.model.AudioInfo

/**
 * A track row of a list; TrackRow draws it.
 */
@Composable
fun AudioListItem(
    info: AudioInfo,
    isPlaying: Boolean,
    onItemClick: (AudioInfo) -> Unit,
    onMoreClick: (Audio) -> Unit,
) = TrackRow(
    audioInfo = info,
    onClick = { onItemClick(info) },
    onAudioActionsClick = { onMoreClick(info.audio) },
)
