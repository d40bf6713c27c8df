/*
 * Serializable widget state: the track list, the index of the track shown and an optional image
 * file path.
 */
package com.quarivio.presentation.features.widgets

import com.quarivio.domain.model.Audio
import kotlinx.serialization.Serializable

@Serializable
data class DailyAudioInfo(
    val tracks: List<Audio>,
    val currentIndex: Int,
    val imagePath: String?
)
